/*
 * Reacts to a dismissed allow-notification-access dialog for one of two owners, chosen by mode.
 * Mode 0 treats the owner as the notification activity, clears its allowAccessDialog and unchecks
 * selectAllSwitch. Any other mode treats the owner as NotificationListAdapter and only clears its
 * allowAccessDialog.
 */
package app.notification.listeners;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

public final class NotificationDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    /**
     * Typed Object because the owner's class depends on mode; a mismatched pair fails with
     * ClassCastException in onDismiss.
     */
    public final Object owner;

    public NotificationDismissListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                NewNotificationActivity newNotificationActivity = (NewNotificationActivity) this.owner;
                ArgumentChecks.checkNotNullParameter(newNotificationActivity, "this$0");
                Log.i("Popcorn_NotificationActivity", "showAllowNotificationAccessDialog() : onDismiss()");
                // Drops the reference to the dismissed dialog.
                newNotificationActivity.allowAccessDialog = null;
                SwitchCompat switchCompat = newNotificationActivity.selectAllSwitch;
                ArgumentChecks.checkNotNull(switchCompat);
                // Any dismissal that reaches here leaves select-all unchecked, whichever button
                // closed the dialog.
                switchCompat.setChecked(false);
                return;
            }
            default: {
                NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
                ArgumentChecks.checkNotNullParameter(notificationListAdapter, "this$0");
                Log.i("Popcorn_NotificationListAdapter", "showAllowNotificationAccessDialog() : onDismiss()");
                notificationListAdapter.allowAccessDialog = null;
                return;
            }
        }
    }
}
