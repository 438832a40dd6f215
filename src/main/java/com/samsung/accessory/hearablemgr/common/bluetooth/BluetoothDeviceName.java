/*
 * Wraps a BluetoothDevice so its name can be read without throwing: any failure, including a null
 * device, is logged and yields null.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothDeviceName {
    private final BluetoothDevice mBluetoothDevice;

    public BluetoothDeviceName(BluetoothDevice device) {
        mBluetoothDevice = device;
    }

    public String get() {
        String name = null;
        try {
            name = mBluetoothDevice.getName();
        } catch (Throwable t) {
            TLog.w(t);
        }
        return name;
    }
}
