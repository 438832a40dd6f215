/*
 * Public entry point for renaming a connected wearable through device metadata. Support checks
 * combine the reflective probe with a per-device name length limit. A rename trims the name to fit
 * that byte limit before sending it. All metadata reads and writes go through
 * WearableDeviceDelimiterUtil.
 */
package com.samsung.accessory.hearablemgr.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

import seccompat.android.util.Log;

public class RemoteNameChangeUtil {
    private static final String TAG = "Popcorn_RemoteNameChangeUtil";

    private static final int NOT_SUPPORT = -1;

    public static boolean isSupport() {
        return MetadataBluetoothDevice.isSupport();
    }

    public static boolean isSupport(BluetoothDevice device) {
        return isSupport() && WearableDeviceDelimiterUtil.getNameLengthLimit(device) != NOT_SUPPORT;
    }

    public static boolean isEditable(BluetoothDevice device) {
        return WearableDeviceDelimiterUtil.isBudsConnectedWithProfile(device);
    }

    public static boolean changeRemoteName(BluetoothDevice device, String name) {
        int maxByte = WearableDeviceDelimiterUtil.getNameLengthLimit(device);
        // getNameLengthLimit yields either a positive byte count or -1, so this rejects devices
        // that report no rename support.
        if (maxByte < 1) {
            Log.e(TAG, "changeRemoteName() : maxByte < 1 (" + maxByte + ")");
            return false;
        }

        byte[] nameBytes = toNameBytes(name, maxByte);
        if (nameBytes == null) {
            Log.e(TAG, "changeRemoteName() : nameBytes == null");
            return false;
        }
        return WearableDeviceDelimiterUtil.changeBudsName(device, nameBytes);
    }

    public static int getNameLengthLimit(BluetoothDevice device) {
        return WearableDeviceDelimiterUtil.getNameLengthLimit(device);
    }

    /**
     * Drops one char at a time from the end until the UTF-8 form fits maxByte. For example,
     * "héllo" is 6 bytes, and with maxByte 5 it becomes "héll" at 5 bytes. Returns null for an
     * empty name or when even the first char does not fit.
     */
    private static byte[] toNameBytes(String name, int maxByte) {
        char[] nameChars = name.toCharArray();
        byte[] nameBytes;
        for (int i = nameChars.length; i > 0; i--) {
            // Skips cut points that fall between a high and a low surrogate, so an emoji is
            // dropped whole instead of leaving a lone high surrogate.
            if (i < nameChars.length && Character.isSurrogatePair(nameChars[i - 1], nameChars[i])) {
                continue;
            }
            nameBytes = new String(nameChars, 0, i).getBytes(StandardCharsets.UTF_8);
            if (nameBytes.length <= maxByte) {
                return nameBytes;
            }
        }
        return null;
    }
}
