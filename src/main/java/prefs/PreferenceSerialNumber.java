package prefs;

/**
 * Lookups of the earbuds whose serial numbers and settings the app keeps.
 */
public final class PreferenceSerialNumber {

    /** Address of the last connected earbuds, or null before the first connection. */
    public static String getLastBtAddress() {
        return com.bumptech.glide.e_2.getLastBtAddress();
    }
}
