package logging;

/**
 * One-line logs of a label and a value: the helpers of LogUtil, which it inherits, under the names
 * the feature checks call them by.
 */
public abstract class LogFormat extends LogUtil {

    public static void logThrowable(String label, Throwable throwable, String tag) {
        logError(label, throwable, tag);
    }

    public static String join(String first, String second) {
        return concatTwo(first, second);
    }
}
