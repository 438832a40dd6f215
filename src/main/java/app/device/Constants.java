/*
 * Static helpers shared by the device code: a permission check through ContextCompat, and receiver
 * registration through ReceiverCompat with the permission and flags passed on. The two register
 * methods make the same call under different names. The class also adds a shared Object to the
 * lock objects it inherits from LockHolder.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import compat.ReceiverCompat;

/**
 * Shared compat helpers: permission checks and receiver registration with the export flag, plus
 * the monitor objects LockHolder provides.
 */
public abstract class Constants extends LockHolder {
    public static final Object value = new Object();

    /**
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * The arguments go on unchanged, so this and registerReceiverCompat behave identically.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        ReceiverCompat.registerReceiver(context, receiver, filter, permission, flags);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        ReceiverCompat.registerReceiver(context, receiver, filter, permission, flags);
    }
}
