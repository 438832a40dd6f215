/*
 * Handles cancellation of the allow-notification-access dialog by writing one info log line and
 * doing nothing else.
 */
package app.notification.listeners;

import android.content.DialogInterface;
import android.util.Log;

public final class NotificationCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Log.i("Popcorn_NotificationListAdapter", "showAllowNotificationAccessDialog() : onCancel()");
    }
}
