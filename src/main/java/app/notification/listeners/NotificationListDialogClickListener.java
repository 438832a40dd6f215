/*
 * Handles the two buttons of an allow-notification-access dialog owned by NotificationListAdapter.
 * Both buttons turn the adapter's pending switch off and cancel the dialog. Mode 0 also opens the
 * notification-listener settings in a new task and logs any failure.
 */
package app.notification.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

public final class NotificationListDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NotificationListAdapter adapter;

    public NotificationListDialogClickListener(NotificationListAdapter notificationListAdapter, int mode) {
        this.mode = mode;
        this.adapter = notificationListAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                NotificationListAdapter notificationListAdapter = this.adapter;
                ArgumentChecks.checkNotNullParameter(notificationListAdapter, "this$0");
                Log.i("Popcorn_NotificationListAdapter", "showAllowNotificationAccessDialog() : OK");
                // Unlike the activity's OK handler, OK here also unchecks the pending switch.
                notificationListAdapter.getPendingSwitch().setChecked(false);
                // Calls cancel() rather than dismiss(), so any cancel listener on the dialog runs
                // before it is dismissed.
                dialogInterface.cancel();
                Log.i("Popcorn_NotificationListAdapter", "startNotificationListenerSettings()");
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started through the adapter's context; FLAG_ACTIVITY_NEW_TASK lets this work
                    // even when that context is not an activity.
                    notificationListAdapter.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Log.e("Popcorn_NotificationListAdapter", "startNotificationListenerSettings() : Exception : " + e);
                    return;
                }
            default:
                NotificationListAdapter listAdapter = this.adapter;
                ArgumentChecks.checkNotNullParameter(listAdapter, "this$0");
                Log.i("Popcorn_NotificationListAdapter", "showAllowNotificationAccessDialog() : cancel");
                listAdapter.getPendingSwitch().setChecked(false);
                dialogInterface.cancel();
                return;
        }
    }
}
