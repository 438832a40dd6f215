package logging;

import android.util.Log;

import com.bumptech.glide.e_2;

/**
 * One-line logs of a label and a value.
 */
public final class LogFormat {

    public static void logBoolean(String label, boolean value, String tag) {
        e_2.r(tag, label + value);
    }

    public static void logString(String label, String value, String tag) {
        e_2.r(tag, label + value);
    }

    public static void logInt(String label, int value, String tag) {
        e_2.r(tag, label + value);
    }

    public static void logThrowable(String label, Throwable throwable, String tag) {
        Log.e(tag, label + throwable);
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
