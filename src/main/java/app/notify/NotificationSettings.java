package app.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.notification.NotificationUtil;

/**
 * Read-out settings of the current earbuds: which apps are read out ("vn_enable_" + package,
 * "on" or "off") and how ("vn_type_" + package, "summary" for the app name only or "detail"
 * with the text).
 */
public final class NotificationSettings {

    public static final String VALUE = NotificationConstants.VALUE;
    public static final String defaultType = "summary";

    /** At most this many apps are read out. 20 is a guess: the code names no number. */
    public static final int MAX_ENABLED_APPS = 20;

    public static boolean isNotificationEnabled(String packageName) {
        return "on".equals(e_2.getStringForLastDevice("vn_enable_" + packageName, "off"));
    }

    public static boolean isEnabledFor(String packageName) {
        return isNotificationEnabled(packageName);
    }

    public static void setNotificationState(String packageName, String state) {
        e_2.putStringForLastDevice("vn_enable_" + packageName, state);
    }

    public static void setAppNotificationStatus(String packageName, String state) {
        setNotificationState(packageName, state);
    }

    public static String getReadOutMode(String packageName) {
        String mode = e_2.getStringForLastDevice("vn_type_" + packageName, defaultType);
        return mode != null ? mode : defaultType;
    }

    public static String getNotificationType(String packageName) {
        return getReadOutMode(packageName);
    }

    public static String getSetting(String packageName) {
        return getReadOutMode(packageName);
    }

    public static void setReadOutMode(String packageName, String mode) {
        e_2.putStringForLastDevice("vn_type_" + packageName, mode);
    }

    public static boolean isSpecialApp(String packageName) {
        for (String name : NotificationConstants.SPECIAL_APPS) {
            if (name.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Built-in items can be switched on as they are; apps need the listener's access first. */
    public static boolean isEnabled(String packageName) {
        return isSpecialApp(packageName) || hasNotificationAccess();
    }

    public static boolean hasNotificationAccess() {
        return NotificationUtil.isNotificationAccessOn();
    }

    public static boolean isNotificationAccessGranted() {
        return hasNotificationAccess();
    }

    public static boolean canRequestFromSettings() {
        return hasNotificationAccess();
    }

    /** Messages are read from the messages apps' notifications, so they need the listener's access. */
    public static boolean hasMessagePermission() {
        return hasNotificationAccess();
    }

    public static String getListenerServiceName() {
        return NotificationUtil.getNotificationListenerClassName();
    }

    public static Class<?> getListenerClass() {
        return com.samsung.accessory.popcornmgr.core.notification.NotificationListener.class;
    }

    public static boolean isNotificationLimitReached() {
        int enabled = 0;
        for (NotificationAppItem item : NotificationServiceHolder.getInstance(Application.instance).getAppList()) {
            if (item.enabled) {
                enabled++;
            }
        }
        return enabled >= MAX_ENABLED_APPS;
    }

    /** Read-out as a whole is switched off in the app's notification screen. */
    public static boolean isBlocked(String packageName) {
        return !e_2.getBooleanForLastDevice("preference_notification.enable", true);
    }

    /** Do Not Disturb mutes the read-out like the phone's own sounds. */
    public static boolean isMuted() {
        NotificationManager manager = (NotificationManager) Application.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /** The phone's headset setting, read next, tells whether the ringtone really plays in band. */
    public static boolean isInbandRingtoneSupported() {
        return true;
    }

    /** The incoming-call item follows the phone's own caller read-out setting. */
    public static boolean isSyncedWithCallSettings() {
        return false;
    }

    /** Second copies of messenger apps run as users 95 to 99. */
    public static boolean isDualApp(int userId) {
        return userId >= 95 && userId <= 99;
    }
}
