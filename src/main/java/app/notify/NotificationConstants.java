package app.notify;

/**
 * Names of the notification read-out: the built-in items, whose names stand where package names
 * stand for apps, and the packages handled apart.
 */
public final class NotificationConstants {

    public static final String TAG = "Popcorn_Notification";
    /** The value of a switched-on item, as stored under "vn_enable_" + name. */
    public static final String VALUE = "on";

    /** Calls are read out from the call state, so the call screens' own notifications are skipped. */
    public static final String PKG_INCALL_UI = "com.samsung.android.incallui";
    public static final String PKG_TELECOM = "com.android.server.telecom";
    /** Messages app whose titles carry a message count, which is cut off before reading. */
    public static final String PKG_SAMSUNG_MESSAGING = "com.samsung.android.messaging";
    /** Email app, read out under the email label rather than its own. */
    public static final String PKG_EMAIL = "com.samsung.android.email.provider";

    /**
     * Items with their own rules: 0 incoming call and 2 alarm need nothing, 1 missed call needs
     * the phone and contacts permissions, 3 schedule the calendar permission, and the two
     * messages apps need notification access.
     */
    public static final String[] SPECIAL_APPS = {"incoming call", "missed call", "alarm", "schedule", PKG_SAMSUNG_MESSAGING, "com.google.android.apps.messaging"};
    public static final String[] PACKAGE_NAMES = SPECIAL_APPS;

    /** Apps that are read out even when their notification makes no sound. */
    public static final String[] ALERT_PACKAGES = {PKG_SAMSUNG_MESSAGING, "com.google.android.apps.messaging", "com.android.mms", PKG_EMAIL};
}
