/*
 * Remembers, per device address, the address of the last group lead device seen for it. This lets
 * a lead be looked up later when the profile no longer reports a connected lead. The map is
 * private and the class has no removal method, so entries stay until overwritten by a newer lead
 * for the same address.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.HashMap;
import java.util.Map;

import seccompat.android.util.Log;

class BluetoothLeAudioLeadDeviceCache {
    private static final Map<String, String> sLeadDeviceCache = new HashMap<>();
    private static final String              TAG              = "Popcorn_BluetoothLeAudioLeadDeviceCache";

    protected static final boolean           ENABLED          = true;

    static void put(String address, String leadDeviceAddress) {
        // A null lead is ignored, so a failed lookup never erases a lead that was cached earlier.
        if (leadDeviceAddress == null) {
            return;
        }
        sLeadDeviceCache.put(address, leadDeviceAddress);
    }

    static String get(String address) {
        Log.e(TAG, "BluetoothLeAudioLeadDeviceCache.get() : " + BluetoothUtil.privateAddress(address));
        return sLeadDeviceCache.get(address);
    }
}
