/*
 * Closes a profile proxy on the default adapter, turning a null proxy or any thrown error into a
 * logged warning, so callers such as BluetoothA2dpStatic.destroy may pass a proxy that was never
 * set.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import seccompat.android.util.Log;

public class BluetoothAdapterCloseProfileProxy {
    private static final String TAG = "Popcorn_BluetoothAdapterCloseProfileProxy";

    public static void closeProfileProxy(int profile, BluetoothProfile proxy) {
        try {
            if (proxy == null) {
                throw new Exception("proxy == null");
            }
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
        } catch (Throwable th) {
            Log.w(TAG, "closeProfileProxy() : Exception : " + th.getMessage());
        }
    }
}
