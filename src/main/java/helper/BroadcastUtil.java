package helper;

/**
 * Starts a label that callers finish with append, e.g. "<title> : " then the version.
 */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
