package support;

import android.content.Context;
import android.util.Log;

/**
 * Helpers of the settings screen and of the account relay screen.
 */
public final class SupportUtil {
    private SupportUtil() {
    }

    /** Marks in the log that the settings screen is about to register its receivers. */
    public static void prepareReceiverRegistration() {
        Log.d("Popcorn_SettingsActivity", "registerReceiver()");
    }

    /** The request queue that the account relay sends its token requests through. */
    public static queue.RequestQueue newRequestQueue(Context context) {
        return queue.RequestQueue.newRequestQueue(context);
    }
}
