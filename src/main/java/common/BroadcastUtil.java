package common;

/**
 * Message and key builders.
 */
public final class BroadcastUtil {

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
