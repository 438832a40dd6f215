package text;

/**
 * String building helpers for log lines, labels and spoken descriptions.
 */
public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static StringBuilder newBuilder(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }

    public static StringBuilder withSeparator(String first, String separator) {
        return newBuilder(first, separator);
    }
}
