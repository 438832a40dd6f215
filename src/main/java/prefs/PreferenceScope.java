package prefs;

/**
 * The preference file the current device's values live in: the one named by its address.
 */
public final class PreferenceScope {

    private PreferenceScope() {
    }

    public static String current() {
        return popcorn.util.PopcornUtil.getLastBtAddress();
    }
}
