package util;

/**
 * Builders for preference keys and ids, and log names of the fit test states.
 */
public final class BroadcastUtil {

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** Key of entry index of a numbered preference, for example "..._description" 3 gives "..._description3". */
    public static String withIndex(String key, int index) {
        return key + index;
    }

    public static String indexedKey(String key, int index) {
        return withIndex(key, index);
    }

    public static String stateToString(int state) {
        return app.broadcast.BroadcastUtil.stateToString(state);
    }
}
