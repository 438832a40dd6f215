/*
 * Holds one process-wide BluetoothHeadset proxy that the adapter delivers asynchronously.
 * initialize must run first: it stores the context and asks for the proxy, and the service
 * listener then hands the proxy, or null on disconnect, to apply, which sends an internal ready
 * broadcast when the proxy goes from absent to present. Callers read the proxy or a device's
 * headset connection state, and each read repeats the proxy request if it has not yet been made.
 * All static state is guarded by the class lock.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import seccompat.android.util.Log;

public class BluetoothHeadsetStatic {
    public static final String ACTION_BLUETOOTH_HEADSET_STATIC_READY = "com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_HEADSET_STATIC_READY";

    private static final String TAG = "Popcorn_BluetoothHeadsetStatic";

    private static Context sContext;
    private static BluetoothProfileProxyRequester sProfileProxyRequester;
    private static BluetoothHeadset sBluetoothHeadset;

    public synchronized static void initialize(Context context) {
        Log.i(TAG, "initialize()");

        sContext = context;

        sProfileProxyRequester = new BluetoothProfileProxyRequester(sContext, sProxyServiceListener, BluetoothProfile.HEADSET);
        sProfileProxyRequester.ensureRequest();
    }

    public synchronized static void destroy() {
        Log.i(TAG, "destroy()");

        BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.HEADSET, sBluetoothHeadset);
        sBluetoothHeadset = null;
    }

    /**
     * Callbacks for any other profile are ignored.
     */
    private static final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);

            if (profile == BluetoothProfile.HEADSET) {
                apply((BluetoothHeadset) proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);

            if (profile == BluetoothProfile.HEADSET) {
                apply(null);
            }
        }
    };

    public synchronized static void apply(BluetoothHeadset proxy) {
        BluetoothHeadset oldProxy = sBluetoothHeadset;

        sBluetoothHeadset = proxy;

        // Broadcasting only on a null-to-non-null transition means a replaced proxy or a
        // disconnect sends nothing.
        if (oldProxy == null && proxy != null) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, ACTION_BLUETOOTH_HEADSET_STATIC_READY);
        }
    }

    public synchronized static BluetoothHeadset getProxy() {
        sProfileProxyRequester.ensureRequest();
        return sBluetoothHeadset;
    }

    public synchronized static int getConnectionState(BluetoothDevice device) {
        // Until the listener delivers the proxy, sBluetoothHeadset is null and the resulting
        // NullPointerException is caught, so the state reads as disconnected.
        try {
            sProfileProxyRequester.ensureRequest();
            return sBluetoothHeadset.getConnectionState(device);
        } catch (Throwable t) {
            logException("getConnectionState", t);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    private static void logException(String funcName, Throwable t) {
        t.printStackTrace();
        Log.e(TAG, funcName + "() : Exception : " + t.getMessage());
    }
}
