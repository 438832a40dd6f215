package logging;

import app.command.FragmentUtils;

/**
 * The log line helpers of FragmentUtils, which it inherits, under the names the FOTA, about and
 * log-file code call them by.
 */
public abstract class LogUtil extends FragmentUtils {

    public static void logWithBoolean(String prefix, boolean value, String tag) {
        logBoolean(prefix, value, tag);
    }

    public static void logWithInt(StringBuilder prefix, int value, String tag) {
        appendIntAndLog(prefix, value, tag);
    }

    public static void logWithString(StringBuilder prefix, String value, String tag) {
        appendStringAndLog(prefix, value, tag);
    }

    public static void logValue(String prefix, String value, String tag) {
        logStringPair(prefix, value, tag);
    }

    public static void logString(String prefix, String value, String tag) {
        logStringPair(prefix, value, tag);
    }

    public static String concat(String first, String second) {
        return concatTwo(first, second);
    }
}
