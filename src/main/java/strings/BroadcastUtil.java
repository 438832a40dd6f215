package strings;

/**
 * Log names of the diagnostics configuration types.
 */
public final class BroadcastUtil {

    /** 1 none, 2 default, 3 custom. */
    public static String typeName(int type) {
        switch (type) {
            case 1: return "NONE";
            case 2: return "DEFAULT";
            case 3: return "CUSTOM";
            default: return "UNKNOWN(" + type + ")";
        }
    }
}
