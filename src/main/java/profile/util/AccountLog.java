package profile.util;

/**
 * Log lines of the account screens, tagged for the account feature.
 */
public final class AccountLog {
    public static void logInfo(String tag, String message) {
        com.bumptech.glide.e_2.r("Popcorn_" + tag, message);
    }
}
