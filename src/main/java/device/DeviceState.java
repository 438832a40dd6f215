package device;

import android.app.ActivityManager;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Whether the phone lets the user change app settings right now.
 */
public final class DeviceState {
    private DeviceState() {
    }

    /**
     * True while the phone is pinned to one app or locked to a task by its administrator; then
     * the read-out switch stays as it is.
     */
    public static boolean isSwitchLocked() {
        ActivityManager activityManager = Application.instance.getSystemService(ActivityManager.class);
        return activityManager != null && activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    }
}
