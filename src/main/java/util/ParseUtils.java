package util;

/**
 * Parsing helpers for header values.
 */
public final class ParseUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private ParseUtils() {
    }

    /**
     * A number of seconds: negative values read as 0, values past an int as Integer.MAX_VALUE, and
     * text that is no number as the default.
     */
    public static int parseSeconds(int defaultValue, String text) {
        try {
            long value = Long.parseLong(text);
            if (value > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            return value < 0 ? 0 : (int) value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
