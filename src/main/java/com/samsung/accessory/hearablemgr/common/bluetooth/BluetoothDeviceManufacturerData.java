/*
 * Reads and writes a Bluetooth device's manufacturer data by looking up vendor methods on
 * BluetoothDevice through reflection at each call, so the code still runs where those methods are
 * absent. Any lookup, cast or invocation failure is logged and becomes a null read or a false
 * write.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothDeviceManufacturerData {
    private static final String METHOD_SEM_GET_MANUFACTURER_DATA = "semGetManufacturerData";
    private static final String METHOD_SEM_SET_MANUFACTURER_DATA = "semSetManufacturerData";

    private final BluetoothDevice mBluetoothDevice;

    public BluetoothDeviceManufacturerData(BluetoothDevice device) {
        mBluetoothDevice = device;
    }

    public byte[] get() {
        byte[] data = invokeSemGetManufacturerData();
        return data;
    }

    private byte[] invokeSemGetManufacturerData() {
        byte[] data = null;
        try {
            Method method = BluetoothDevice.class.getMethod(METHOD_SEM_GET_MANUFACTURER_DATA);
            // The no-argument method is invoked on the wrapped device; a result that is not a
            // byte[] throws ClassCastException, caught below.
            data = (byte[]) method.invoke(mBluetoothDevice);
        } catch (Throwable t) {
            TLog.w(t);
        }
        return data;
    }

    public boolean set(byte[] data) {
        Boolean result = invokeSemSetManufacturerData(data);
        // A null result, from a failed call or a null return, counts as false.
        return (result != null && result.booleanValue());
    }

    private Boolean invokeSemSetManufacturerData(byte[] data) {
        Boolean result = null;
        try {
            Method method = BluetoothDevice.class.getMethod(METHOD_SEM_SET_MANUFACTURER_DATA, byte[].class);
            result = (Boolean) method.invoke(mBluetoothDevice, data);
        } catch (Throwable t) {
            TLog.w(t);
        }
        return result;
    }
}
