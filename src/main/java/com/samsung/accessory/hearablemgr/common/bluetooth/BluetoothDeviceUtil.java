/*
 * Tells whether a device advertises the handsfree service UUID, treating a null device, a null
 * UUID list or any exception as not a headset.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import seccompat.android.util.Log;

public class BluetoothDeviceUtil {
    private static final String TAG = "Popcorn_BluetoothDeviceUtil";

    public static boolean isHeadsetDevice(BluetoothDevice device) {
        try {
            ParcelUuid[] supportedUuids = device.getUuids();
            if (findUuid(supportedUuids, app.bluetooth.HandsfreeUuids.handsfreeUuid)) {
                return true;
            }
        } catch (Throwable t) {
            Log.w(TAG, "isHeadsetDevice() : Exception : " + t.getMessage());
        }

        return false;
    }

    /**
     * Linear scan that skips null entries; a null array yields false rather than throwing.
     */
    private static boolean findUuid(ParcelUuid[] uuids, ParcelUuid uuid) {
        if (uuids != null) {
            for (ParcelUuid item : uuids) {
                if (item != null && item.equals(uuid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
