/*
 * Ends a retrieval on the notification screen. Unless the activity is finishing or destroyed, it
 * clears isRetrieving and posts a runnable to the UI thread. It then dismisses the retrieve dialog
 * if it is showing and clears the retrieve listener on the shared service holder.
 */
package app.notification.listeners;

import android.app.Dialog;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.notify.NotificationServiceHolder;

public final class NotificationCleanupHelper {
    public final NewNotificationActivity activity;

    public NotificationCleanupHelper(NewNotificationActivity newNotificationActivity) {
        this.activity = newNotificationActivity;
    }

    public final void cleanUp() {
        NewNotificationActivity newNotificationActivity = this.activity;
        // Returns before touching any state once the activity is going away, so in that case
        // retrieveListener is left as it was.
        if (newNotificationActivity.isFinishing() || newNotificationActivity.isDestroyed()) {
            return;
        }
        newNotificationActivity.isRetrieving = false;
        newNotificationActivity.runOnUiThread(new androidx.activity.DispatchRunnable(19, newNotificationActivity));
        Dialog dialog = newNotificationActivity.retrieveDialog;
        if (dialog != null && dialog.isShowing()) {
            Log.i("Popcorn_NotificationActivity", "retrieveDialog = isShowing() && not null -> dismiss");
            Dialog retrieveDialog = newNotificationActivity.retrieveDialog;
            ArgumentChecks.checkNotNull(retrieveDialog);
            retrieveDialog.dismiss();
        }
        // Drops the holder's reference to the retrieve listener after every step above has run.
        NotificationServiceHolder.getInstance(newNotificationActivity.context).retrieveListener = null;
    }
}
