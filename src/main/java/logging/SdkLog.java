package logging;

import android.util.Log;

/**
 * Log calls of the analytics set-up.
 */
public final class SdkLog {

    public static void logInfo(String message) {
        Log.i("Popcorn_SdkLog", message);
    }

    public static void logError(String message) {
        Log.e("Popcorn_SdkLog", message);
    }
}
