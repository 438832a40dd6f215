/*
 * Asks the A2DP proxy for the device currently streaming, through reflection on
 * semGetActiveStreamDevice. Returns null when there is none, when the method is absent or when the
 * call fails; failures are logged.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothA2dpGetActiveStreamDevice {

    private final BluetoothA2dp mA2dp;

    public BluetoothA2dpGetActiveStreamDevice(BluetoothA2dp mA2dp) {
        this.mA2dp = mA2dp;
    }

    public BluetoothDevice get() {
        BluetoothDevice device = null;

        try {
            device = (BluetoothDevice) BluetoothA2dp.class.getMethod("semGetActiveStreamDevice").invoke(mA2dp);
        } catch (Throwable th) {
            TLog.w(th);
        }

        return device;
    }
}
