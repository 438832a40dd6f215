/*
 * Reports whether the default adapter is on, treating a missing adapter or any thrown error as off
 * after logging it.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothAdapterIsEnable {
    public static boolean get() {
        boolean isEnabled = false;

        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            isEnabled = adapter.isEnabled();
        } catch (Throwable th) {
            TLog.w(th);
        }

        return isEnabled;
    }
}
