package com.samsung.accessory.hearablemgr.common.bluetooth;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/**
 * Names a profile connection state for the log; an unknown state reads as "null".
 */
public class BluetoothProfileUtil {

    private BluetoothProfileUtil() {
    }

    public static String toString(Integer connectionState) {
        return connectionState != null ? BluetoothUtil.stateToString(connectionState) : "null";
    }
}
