/*
 * Keeps the system NotificationManager fetched from the given Context. Alongside it sits static
 * state shared by every instance: a lock object, a raw HashSet and a channel id string.
 */
package app.device;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager manager;
    public static final Object lock = new Object();
    public static HashSet pendingNotifications = new HashSet();
    public static String channelId;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService("notification");
    }
}
