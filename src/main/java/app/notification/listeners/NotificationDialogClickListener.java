/*
 * Handles dialog buttons on the notification screen, chosen by mode. Mode 0 is the limit dialog's
 * OK, which dismisses limitDialog. Mode 1 is the allow-access OK: it passes TRUE for two
 * request_permission keys and dismisses the dialog. It also sets openedListenerSettings and opens
 * the notification-listener settings in a new task. Any other mode is the allow-access cancel,
 * which unchecks select-all and dismisses.
 */
package app.notification.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.broadcast.DialogWrapper;

public final class NotificationDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NewNotificationActivity activity;

    public NotificationDialogClickListener(NewNotificationActivity newNotificationActivity, int mode) {
        this.mode = mode;
        this.activity = newNotificationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                // Dismisses through the stored wrapper rather than dialogInterface.
                DialogWrapper dialogWrapper = this.activity.limitDialog;
                ArgumentChecks.checkNotNull(dialogWrapper);
                dialogWrapper.dismissDialog();
                return;
            case 1:
                NewNotificationActivity newNotificationActivity = this.activity;
                ArgumentChecks.checkNotNullParameter(newNotificationActivity, "this$0");
                Log.i("Popcorn_NotificationActivity", "showAllowNotificationAccessDialog() : OK");
                com.bumptech.glide.e_2.D0("request_permission_select_all_app", Boolean.TRUE);
                com.bumptech.glide.e_2.D0("request_permission_from_setting", Boolean.TRUE);
                dialogInterface.dismiss();
                // Set before the launch is tried, so it stays true even when the launch fails.
                newNotificationActivity.openedListenerSettings = true;
                Log.i("Popcorn_NotificationActivity", "startNotificationListenerSettings()");
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newNotificationActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Log.e("Popcorn_NotificationActivity", "startNotificationListenerSettings() : Exception : " + e);
                    return;
                }
            default:
                NewNotificationActivity notificationActivity = this.activity;
                ArgumentChecks.checkNotNullParameter(notificationActivity, "this$0");
                Log.i("Popcorn_NotificationActivity", "showAllowNotificationAccessDialog() : cancel");
                SwitchCompat switchCompat = notificationActivity.selectAllSwitch;
                ArgumentChecks.checkNotNull(switchCompat);
                // Unchecking select-all reverts the select-all this dialog was asked to complete.
                switchCompat.setChecked(false);
                dialogInterface.dismiss();
                return;
        }
    }
}
