package logging;

import com.bumptech.glide.e_2;

/**
 * One-line logs of a label and a value, at the app's debug level: the helpers of LogUtil, which it
 * inherits, with a value of any type.
 */
public abstract class LogHelper extends LogUtil {

    public static void logValue(String label, Object value, String tag) {
        e_2.r(tag, label + value);
    }

    public static void logBuilder(StringBuilder label, String value, String tag) {
        appendStringAndLog(label, value, tag);
    }
}
