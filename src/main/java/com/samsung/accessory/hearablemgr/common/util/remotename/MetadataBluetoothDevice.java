/*
 * Wraps a BluetoothDevice and calls its semGetMetadata and semSetMetadata methods through
 * reflection, so the code still loads where the platform class lacks them. Each failure is logged
 * and turned into a null or false result. isSupport lets callers probe for the getter before using
 * either call.
 */
package com.samsung.accessory.hearablemgr.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import seccompat.android.util.Log;

class MetadataBluetoothDevice {
    private static final String TAG = "MetadataBluetoothDevice";

    private final BluetoothDevice mDevice;

    MetadataBluetoothDevice(BluetoothDevice device) {
        mDevice = device;
    }

    byte[] semGetMetadata(byte[] key) {
        byte[] metadata = null;
        try {
            // Any Throwable leaves metadata null, whether the method is missing or the call itself
            // throws.
            metadata = (byte[]) BluetoothDevice.class.getMethod("semGetMetadata", byte[].class).invoke(mDevice,
                    new Object[] { key });
        } catch (Throwable e) {
            Log.w(TAG, "Exception : " + e);
        }
        return metadata;
    }

    boolean semSetMetadata(byte[] data) {
        boolean result = false;
        try {
            result = (boolean) BluetoothDevice.class.getMethod("semSetMetadata", byte[].class).invoke(mDevice, new Object[] { data });
        } catch (Throwable e) {
            Log.w(TAG, "Exception : " + e);
        }
        return result;
    }

    /**
     * Only the getter is looked up here, and a missing method is reported as false.
     */
    static boolean isSupport() {
        try {
            BluetoothDevice.class.getMethod("semGetMetadata", byte[].class);
            return true;
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "isSupport() : " + e);
        }
        return false;
    }
}
