/*
 * Reads through reflection whether the A2DP proxy reports dual play mode via semIsDualPlayMode; a
 * missing method, a thrown error or a null result all give false.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothA2dpIsDualPlayMode {

    private final BluetoothA2dp mA2dp;

    public BluetoothA2dpIsDualPlayMode(BluetoothA2dp mA2dp) {
        this.mA2dp = mA2dp;
    }

    public boolean get() {
        boolean returnValue = false;

        try {
            returnValue = (boolean) BluetoothA2dp.class.getMethod("semIsDualPlayMode").invoke(mA2dp);
        } catch (Throwable th) {
            TLog.w(th);
        }

        return returnValue;
    }
}
