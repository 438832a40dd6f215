package com.samsung.accessory.hearablemgr.core.notification;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;

import seccompat.android.util.Log;

/**
 * Notification access of the app's listener, which reads notifications out through the earbuds.
 */
public class NotificationUtil {
    private static final String TAG = "Popcorn_NotificationUtil";

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    public static String getNotificationListenerClassName() {
        return com.samsung.accessory.popcornmgr.core.notification.NotificationListener.class.getName();
    }

    private static ComponentName getListenerComponent(Context context) {
        return new ComponentName(context, getNotificationListenerClassName());
    }

    /**
     * True when the user (or enableNotificationService) granted notification access to the
     * listener.
     */
    public static boolean isNotificationAccessOn() {
        Context context = Application.getContext();
        String listeners = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        ComponentName component = getListenerComponent(context);
        for (String flattened : listeners.split(":")) {
            if (component.equals(ComponentName.unflattenFromString(flattened))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds or removes the listener in the secure setting directly; this needs the system's
     * permission to write secure settings, so a refusal is only logged.
     */
    public static void enableNotificationService(boolean enable) {
        Context context = Application.getContext();
        String flattened = getListenerComponent(context).flattenToString();
        String listeners = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(listeners)) {
            for (String item : listeners.split(":")) {
                if (!item.equals(flattened)) {
                    sb.append(sb.length() > 0 ? ":" : "").append(item);
                }
            }
        }
        if (enable) {
            sb.append(sb.length() > 0 ? ":" : "").append(flattened);
        }
        try {
            Settings.Secure.putString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS, sb.toString());
        } catch (Throwable e) {
            Log.e(TAG, "enableNotificationService() : Exception : " + e);
        }
    }
}
