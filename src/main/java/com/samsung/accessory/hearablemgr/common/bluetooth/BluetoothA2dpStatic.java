/*
 * Holds one shared A2DP profile proxy for the whole process. initialize stores the context and
 * starts a proxy request with sProxyServiceListener; the listener's connect and disconnect
 * callbacks pass the proxy or null to apply, which records it and may broadcast
 * ACTION_BLUETOOTH_A2DP_STATIC_READY. getProxy and getConnectionState call ensureRequest again
 * before use. Every public method locks the class, so the callbacks and callers are serialized on
 * one monitor.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import seccompat.android.util.Log;

public class BluetoothA2dpStatic {
    public static final String ACTION_BLUETOOTH_A2DP_STATIC_READY = "com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_A2DP_STATIC_READY";

    private static final String TAG = "Popcorn_BluetoothHeadsetStatic";
    private static Context sContext;
    /**
     * Null until the service connects, and null again after a disconnect or destroy.
     */
    private static BluetoothA2dp sBluetoothA2dp;
    private static BluetoothProfileProxyRequester sProfileProxyRequester;
    private static final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
            switch (profile) {
                case BluetoothProfile.A2DP:
                    apply((BluetoothA2dp) proxy);
                    break;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
            switch (profile) {
                case BluetoothProfile.A2DP:
                    apply(null);
                    break;
            }
        }
    };

    public static synchronized void initialize(Context context) {
        Log.i(TAG, "initialize()");

        sContext = context;

        sProfileProxyRequester = new BluetoothProfileProxyRequester(sContext, sProxyServiceListener, BluetoothProfile.A2DP);
        sProfileProxyRequester.ensureRequest();
    }

    /**
     * Closes the proxy and clears it without broadcasting; the requester stays, so a later
     * getProxy or getConnectionState calls ensureRequest on it again.
     */
    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");

        BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.A2DP, sBluetoothA2dp);
        sBluetoothA2dp = null;
    }

    /**
     * Broadcasts only on a null-to-proxy transition: a first connect, or a reconnect after a
     * disconnect or destroy, sends it, while replacing one proxy with another does not.
     */
    public static synchronized void apply(BluetoothA2dp proxy) {
        BluetoothA2dp beforeProxy = sBluetoothA2dp;

        sBluetoothA2dp = proxy;

        if (beforeProxy == null && proxy != null) {
            // Notify once the proxy first becomes available
            SendBroadcastUtil.sendBroadcastInternal(sContext, ACTION_BLUETOOTH_A2DP_STATIC_READY);
        }
    }

    /**
     * Must follow initialize, because sProfileProxyRequester is null before then and this call
     * does not catch the resulting exception; it may still return null while the proxy is pending.
     */
    public static synchronized BluetoothA2dp getProxy() {
        sProfileProxyRequester.ensureRequest();
        return sBluetoothA2dp;
    }

    /**
     * A missing requester or proxy throws inside the try and ends as STATE_DISCONNECTED.
     */
    public static synchronized int getConnectionState(BluetoothDevice device) {
        try {
            sProfileProxyRequester.ensureRequest();
            return sBluetoothA2dp.getConnectionState(device);
        } catch (Throwable th) {
            logException("getConnectionState", th);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    private static void logException(String methodName, Throwable th) {
        th.printStackTrace();
        Log.e(TAG, methodName + "() : Exception : " + th.getMessage());
    }

}
