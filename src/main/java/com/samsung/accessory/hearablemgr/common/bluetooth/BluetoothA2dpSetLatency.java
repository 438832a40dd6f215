/*
 * Sets a device's A2DP latency through the reflected semSetLatency call and reduces the outcome to
 * a plain boolean.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothA2dpSetLatency {

    private static final String METHOD_SEM_SET_LATENCY = "semSetLatency";

    private final BluetoothA2dp mA2dp;

    public BluetoothA2dpSetLatency(BluetoothA2dp mA2dp) {
        this.mA2dp = mA2dp;
    }

    public boolean set(BluetoothDevice device, int latency) {
        Boolean returnValue = invokeSemSetLatency(device, latency);

        if (returnValue != null && returnValue) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the call cannot be made or throws, otherwise the call's own result boxed;
     * set treats null and false alike as failure.
     */
    private Boolean invokeSemSetLatency(BluetoothDevice device, int latency) {
        try {
            return (boolean) BluetoothA2dp.class.getMethod(METHOD_SEM_SET_LATENCY, BluetoothDevice.class, int.class).invoke(mA2dp, device, latency);
        } catch (Throwable th) {
            TLog.w(th);
        }

        return null;
    }

}
