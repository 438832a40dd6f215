package app.util2;

import android.app.Activity;

/**
 * Static entry for Java callers to the single-snackbar helper of util.AppUtils.
 */
public final class AppUtils {

    /** Shows the message, first dismissing the previous one if it is still showing. */
    public static void showSnackbar(Activity activity, String message, int duration) {
        util.AppUtils.INSTANCE.showSnackbar(activity, message, duration);
    }
}
