package com.samsung.accessory.hearablemgr.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import seccompat.android.util.Log;

/**
 * Registers receivers that name their own actions, so a caller only says which receiver.
 */
public class BroadcastReceiverUtil {

    private static final String TAG = "Popcorn_BroadcastReceiverUtil";

    private BroadcastReceiverUtil() {
    }

    public abstract static class Receiver extends BroadcastReceiver {
        public abstract void setIntentFilter(IntentFilter intentFilter);
    }

    /**
     * Exported, since the filters mix this app's own actions with the system's Bluetooth ones.
     */
    public static void register(Context context, Receiver receiver) {
        IntentFilter filter = new IntentFilter();
        receiver.setIntentFilter(filter);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * A receiver that is not registered is only logged.
     */
    public static void unregister(Context context, Receiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregister() : " + e.getMessage());
        }
    }
}
