package app.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Sends the user to the system screen where notification access is granted to the app's
 * notification listener.
 */
public final class NotificationAccessUtil {
    private NotificationAccessUtil() {
    }

    public static void requestAccess(ComponentName listener) throws Exception {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 30) {
            // Opens the switch of this one listener instead of the list of all of them.
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS);
            intent.putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, listener.flattenToString());
        } else {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Application.getContext().startActivity(intent);
    }
}
