package logging;

import android.util.Log;

/**
 * Warnings of the animation code.
 */
public final class WarningLog {

    public static void warn(String message) {
        Log.w("LOTTIE", message);
    }
}
