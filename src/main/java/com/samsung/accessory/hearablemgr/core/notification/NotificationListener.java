package com.samsung.accessory.hearablemgr.core.notification;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.appcompat.widget.k_2;

import app.notify.NotificationSettings;

/**
 * Receives the phone's notifications once the user grants notification access. Each posted one
 * goes to the read-out check (k_2 task 13), which turns it into a message for the read-out
 * service. The bind managers bind it only while earbuds are connected.
 */
public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "Popcorn_NotificationListener";

    /** The connected listener, read under the class lock. */
    public static NotificationListener instance;
    private static volatile boolean sConnected;

    public Context context;
    /** The notifications shown when the last one was handled, to tell updates from new posts. */
    public StatusBarNotification[] activeNotifications;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static boolean isConnected() {
        return sConnected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onListenerConnected() {
        com.bumptech.glide.e_2.r(TAG, "onListenerConnected()");
        synchronized (NotificationListener.class) {
            instance = this;
        }
        sConnected = true;
        try {
            activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            Log.e(TAG, "onListenerConnected() : " + e);
        }
    }

    @Override
    public void onListenerDisconnected() {
        com.bumptech.glide.e_2.r(TAG, "onListenerDisconnected()");
        sConnected = false;
        synchronized (NotificationListener.class) {
            instance = null;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        com.bumptech.glide.e_2.r(TAG, "onNotificationPosted() : " + sbn.getPackageName());
        mHandler.post(new k_2(this, 13, sbn));
    }

    public static void tryToRequestUnbind() {
        com.bumptech.glide.e_2.r(TAG, "tryToRequestUnbind()");
        if (!isConnected()) {
            Log.e(TAG, "tryToRequestUnbind() : isConnected() == false");
            return;
        }
        try {
            NotificationListenerService listener;
            synchronized (NotificationListener.class) {
                listener = instance;
            }
            listener.requestUnbind();
        } catch (Throwable e) {
            Log.e(TAG, "tryToRequestUnbind() : Exception : " + e.getMessage());
        }
    }

    public static void tryToRequestRebind(Context context) {
        com.bumptech.glide.e_2.r(TAG, "tryToRequestRebind()");
        if (isConnected()) {
            Log.e(TAG, "tryToRequestRebind() : isConnected() == true");
            return;
        }
        try {
            NotificationListenerService.requestRebind(new ComponentName(context, NotificationSettings.getListenerClass()));
        } catch (Throwable e) {
            Log.e(TAG, "tryToRequestRebind() : Exception : " + e.getMessage());
        }
    }

    /**
     * The messages app puts invisible direction marks around a sender's name; they are dropped so
     * the name is read as it is shown.
     */
    public static String normalizeTitle(String title) {
        StringBuilder sb = new StringBuilder(title.length());
        for (int i = 0; i < title.length(); i++) {
            char c = title.charAt(i);
            if (Character.getType(c) != Character.FORMAT) {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
