package snackbar;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a message at the bottom of the activity's content.
 */
public final class SnackbarUtil {

    /** duration is a Snackbar length, such as -1 for LENGTH_SHORT. */
    public static void show(Activity activity, String message, int duration) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, duration).show();
    }
}
