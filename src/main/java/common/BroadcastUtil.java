package common;

/**
 * Message and key builders.
 */
public final class BroadcastUtil {

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** Name of a JSON token as the animation reader numbers them, from 1 (BEGIN_ARRAY). */
    public static String tokenName(int token) {
        switch (token) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }
}
