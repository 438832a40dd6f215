package util;

import android.util.Log;

/**
 * The device, locale and accessibility helpers of feature.PopcornUtil, which it inherits, under
 * the names the settings screens and diagnostics call them by.
 */
public abstract class PopcornUtil extends feature.PopcornUtil {

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static boolean isTablet2() {
        return isTablet();
    }

    public static boolean isCallInProgress() {
        return isInCall();
    }

    /** In-ear detection for calls can't be changed while a call goes through the earbuds. */
    public static boolean isRestricted() {
        return isInCallOrScoConnected();
    }

    /** Ambient sound during calls can't be changed while a call goes through the earbuds. */
    public static boolean isAmbientSoundHidden() {
        return isInCallOrScoConnected();
    }

    public static String getWearableManagerPackageName() {
        return popcorn.util.PopcornUtil.getUhmPackageName2();
    }
}
