/*
 * Builds and parses the byte messages exchanged with the earbuds through device metadata. Each
 * query sends a two-byte little-endian key and reads the reply's fourth byte. A rename writes the
 * command code, a one-byte length and the name bytes as one buffer.
 */
package com.samsung.accessory.hearablemgr.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class WearableDeviceDelimiterUtil {
    static final int CMD_PERSONALIZED_NAME_VALUE = 0x0308;

    static final int CUSTOM_SUPPORT_RENAME = 0xC105;
    static final int CUSTOM_CONNECTED_WITH_PROFILE = 0xC106;

    // Encodes the value as two little-endian bytes
    public static byte[] intToBytes(int value) {
        // Only the low 16 bits survive, so 0xC105 becomes {0x05, 0xC1}.
        int size = 2;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    public static int getNameLengthLimit(BluetoothDevice device) {
        MetadataBluetoothDevice metaDevice = new MetadataBluetoothDevice(device);
        byte[] bytes = metaDevice.semGetMetadata(intToBytes(CUSTOM_SUPPORT_RENAME));
        // The limit sits in the fourth byte. Read as a signed byte, only 1..127 count; zero,
        // negative, a short reply or no reply all give -1.
        if (bytes != null && bytes.length > 3 && bytes[3] > 0) {
            return bytes[3];
        }
        return -1;
    }

    public static boolean isBudsConnectedWithProfile(BluetoothDevice device) {
        MetadataBluetoothDevice metaDevice = new MetadataBluetoothDevice(device);
        byte[] bytes = metaDevice.semGetMetadata(intToBytes(CUSTOM_CONNECTED_WITH_PROFILE));
        // Only a fourth byte equal to 1 means connected; any other reply, or none, is false.
        return bytes != null && bytes.length > 3 && bytes[3] == 1;
    }

    public static boolean changeBudsName(BluetoothDevice device, byte[] name) {
        MetadataBluetoothDevice metaDevice = new MetadataBluetoothDevice(device);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            output.write(intToBytes(CMD_PERSONALIZED_NAME_VALUE));
            // The length takes a single byte; callers pass a name already trimmed to the device
            // limit, which is at most 127.
            output.write((byte) name.length);
            output.write(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return metaDevice.semSetMetadata(output.toByteArray());
    }
}
