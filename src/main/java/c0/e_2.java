package c0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import compat.ReceiverCompat;

/**
 * Context helpers: receiver registration with the export flag newer releases require.
 */
public final class e_2 {
    /**
     * Shared monitor of these helpers.
     */
    public static final Object a = new Object();

    private e_2() {
    }

    public static void d(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        ReceiverCompat.registerReceiver(context, receiver, filter, permission, flags);
    }
}
