package app.notify;

import android.content.Context;

/**
 * The one read-out manager of the process. A successful earbuds reset drops it, so the next use
 * starts from the reset settings.
 */
public final class NotificationManager {

    public static final Object LOCK = new Object();
    public static NotificationManager sInstance;

    public final Context context;
    public boolean initialized;

    private NotificationManager(Context context) {
        this.context = context.getApplicationContext();
        this.initialized = true;
    }

    public static NotificationManager getInstance(Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new NotificationManager(context);
            }
            return sInstance;
        }
    }
}
