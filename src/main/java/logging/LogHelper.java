package logging;

import com.bumptech.glide.e_2;

/**
 * One-line logs of a label and a value, at the app's debug level.
 */
public final class LogHelper {

    public static void logValue(String label, Object value, String tag) {
        e_2.r(tag, label + value);
    }

    public static void logBoolean(String label, boolean value, String tag) {
        e_2.r(tag, label + value);
    }

    public static void logBuilder(StringBuilder label, String value, String tag) {
        label.append(value);
        e_2.r(tag, label.toString());
    }
}
