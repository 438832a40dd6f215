package cleaner;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Removes every notification this app has posted, when the read-out service goes away.
 */
public final class NotificationCleaner {

    private NotificationCleaner() {
    }

    public static void clear(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
