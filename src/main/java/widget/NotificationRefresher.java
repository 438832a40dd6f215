package widget;

import android.content.Context;

import app.notify.NotificationServiceHolder;
import app.support2.WidgetUpdater;

/**
 * Brings what shows the read-out apps up to date after the installed apps changed.
 */
public final class NotificationRefresher {

    public static void refreshWidgets(Context context) {
        WidgetUpdater.updateAllWidgets(context);
    }

    /** Reloads the app list of the notification settings when a reload was asked for. */
    public static void refreshSettings(Context context) {
        NotificationServiceHolder holder = NotificationServiceHolder.get(context);
        if (holder.restartRequested) {
            holder.reloadNotifications(context.getApplicationContext());
        }
    }
}
