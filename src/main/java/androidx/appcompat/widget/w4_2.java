package androidx.appcompat.widget;

import android.content.BroadcastReceiver;

import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.EventReceiver;
import callback.ResultCallback;

/**
 * Waits for the Bluetooth manager to become ready after Bluetooth was switched on, then reports to
 * its callback once: null when ready, else why it stopped. a: the receiver is registered, b: a
 * request is running, d: the receiver (EventReceiver kind 5). e hands a finished command's result
 * to the same callback.
 */
public final class w4_2 {
    public boolean a;
    public boolean b;
    public final ResultCallback c;
    public final Object d;

    public w4_2(ResultCallback callback) {
        this.c = callback;
        this.d = new EventReceiver(5, this);
    }

    /**
     * Ends the running request; later calls do nothing until a new one starts.
     */
    public final void f(String error) {
        com.bumptech.glide.e_2.r("Popcorn_BluetoothManagerEnabler", "finish() : " + error);
        if (!b) {
            return;
        }
        b = false;
        if (a) {
            a = false;
            Application.instance.unregisterReceiver((BroadcastReceiver) d);
        }
        c.onError(error);
    }

    public final void e(String result) {
        c.onError(result);
    }
}
