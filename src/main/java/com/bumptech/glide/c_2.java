package com.bumptech.glide;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.samsung.accessory.popcornmgr.R;

import app.util.FilterableReceiver;

/**
 * The app's small shared helpers: the log tag prefix, the CRC-16 table of the earbuds' frames,
 * receiver registration for FilterableReceivers and the notification channels.
 */
public final class c_2 {

    /**
     * Prefix of the tags b() logs under; Application sets it at start.
     */
    public static String a = "Popcorn_";

    /**
     * CRC-16 table for the polynomial 0x1021, indexed by the high byte of the running CRC xor the
     * next byte, as MessagePacket frames and checks messages.
     */
    public static final int[] d = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            d[i] = crc & 0xffff;
        }
    }

    private c_2() {
    }

    public static void b(String tag, String msg) {
        Log.d(a + tag, msg);
    }

    /**
     * Fails with the message as an IllegalArgumentException when the condition does not hold.
     */
    public static void e(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A point the callers mark after a finished step; it has no work of its own.
     */
    /**
     * Checks that a size given in pixels is not negative, and hands it back.
     */
    public static int f(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static void h() {
    }

    /**
     * Creates the notification channels the app posts to. Their names follow the locale, so this
     * runs again when the configuration changes; recreating a channel only renames it.
     */
    public static void o(android.app.Application application) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("010_general_notifications",
                application.getString(R.string.notification_channel_general), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("020_software_updates",
                application.getString(R.string.notification_channel_software_updates), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("050_battery_perfomance_notification",
                application.getString(R.string.notification_channel_battery_performance), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * Registers the receiver for the actions it names. flags are Context.RECEIVER_EXPORTED (2) or
     * RECEIVER_NOT_EXPORTED (4). A receiver already registered is left as it is.
     */
    public static void p(Context context, FilterableReceiver receiver, int flags) {
        if (receiver.registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        receiver.addFilter(filter);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receiver.registered = true;
    }

    /**
     * Unregisters a receiver p() registered; one that is not registered is skipped.
     */
    public static void q(Context context, FilterableReceiver receiver) {
        if (receiver == null || !receiver.registered) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver.registered = false;
    }

    /**
     * Logs a Throwable the caller chose to swallow.
     */
    public static void r(Throwable th) {
        Log.w(a + "c_2", Log.getStackTraceString(th));
    }
}
