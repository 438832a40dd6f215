package popcorn;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The analytics, package and device helpers of popcorn.util.PopcornUtil, which it inherits, with
 * the spatial-audio and connection checks of feature.PopcornUtil, under the names the widgets,
 * search and about screens call them by.
 */
public abstract class PopcornUtil extends popcorn.util.PopcornUtil {

    public static void sendEvent(String eventName, String screenId, Long value, String contextData) {
        sendEvent2(eventName, screenId, value, contextData);
    }

    public static void sendPage(String screenName) {
        sendPage2(screenName);
    }

    /**
     * Equalizer preset letter: 0 is "f", 1 to 5 are "a" to "e".
     */
    public static String getCodeLetterF(int type) {
        return toModeLetter(type);
    }

    public static String getManagerPackageName() {
        return getUhmPackageName2();
    }

    public static boolean isDeviceConnected() {
        return feature.PopcornUtil.isDeviceConnected();
    }

    public static boolean isSpatialAudioEnabled() {
        return feature.PopcornUtil.isSpatialAudioEnabled();
    }

    public static Boolean getHeadTrackingState() {
        return feature.PopcornUtil.getHeadTrackingState();
    }

    public static int getSpatialIconRes() {
        return feature.PopcornUtil.getSpatialIconRes();
    }

    public static void toggleSpatialAudio(Context context) {
        feature.PopcornUtil.toggleSpatialAudio(context);
    }

    public static void calibrateIfNeeded() {
        feature.PopcornUtil.calibrateIfNeeded();
    }

    public static boolean isPackageInstalled(String packageName) {
        return feature.PopcornUtil.isPackageInstalled(packageName);
    }

    public static void launchMainActivity(Context context) {
        feature.PopcornUtil.launchMainActivity(context);
    }

    public static void setPendingIntentAfterUnlock(KeyguardManager keyguardManager, PendingIntent pendingIntent, Intent keyguardLockedIntent) {
        feature.PopcornUtil.setPendingIntentAfterUnlock(keyguardManager, pendingIntent, keyguardLockedIntent);
    }

    public static void wakeUpSystem2(Context context) {
        feature.PopcornUtil.wakeUpSystem2(context);
    }
}
