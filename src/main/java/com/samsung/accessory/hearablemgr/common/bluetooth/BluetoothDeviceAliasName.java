/*
 * Gives a display name for a device: the alias from BluetoothDeviceAlias, or, when that is null,
 * whatever BluetoothDeviceName returns.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceAliasName {

    private final BluetoothDevice mBluetoothDevice;

    public BluetoothDeviceAliasName(BluetoothDevice mBluetoothDevice) {
        this.mBluetoothDevice = mBluetoothDevice;
    }

    public String get() {
        String name = new BluetoothDeviceAlias(mBluetoothDevice).get();

        if (name == null) {
            name = new BluetoothDeviceName(mBluetoothDevice).get();
        }

        return name;
    }
}
