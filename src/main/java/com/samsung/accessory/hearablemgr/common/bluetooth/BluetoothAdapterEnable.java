/*
 * Asks the default adapter to turn Bluetooth on; returns false if the request fails or anything
 * throws, including a missing adapter.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothAdapterEnable {
    public static boolean enable() {
        try {
            return BluetoothAdapter.getDefaultAdapter().enable();
        } catch (Throwable th) {
            TLog.w(th);
        }
        return false;
    }
}
