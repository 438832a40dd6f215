package app.text;

/**
 * Builds preference keys from a prefix and a name.
 */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    public static String concat(String prefix, String name) {
        return prefix + name;
    }
}
