package preference;

/**
 * Preference lookups of the notification service.
 */
public final class Preferences {

    /** Address of the last connected earbuds, or null before the first connection. */
    public static String getLastBtAddress() {
        return com.bumptech.glide.e_2.getLastBtAddress();
    }
}
