/*
 * Wraps an A2DP profile proxy to connect, disconnect and query one device, returning false or
 * STATE_DISCONNECTED instead of throwing.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.samsung.accessory.hearablemgr.common.util.TLog;

public class BluetoothA2dpConnection {

    private static final String METHOD_CONNECT = "connect";
    private static final String METHOD_DISCONNECT = "disconnect";

    private final BluetoothA2dp mA2dp;

    public BluetoothA2dpConnection(BluetoothA2dp mA2dp) {
        this.mA2dp = mA2dp;
    }

    /**
     * Any failure, such as a missing method, the call throwing, or a null result failing to unbox,
     * is logged and reported as false.
     */
    public boolean connect(BluetoothDevice device) {
        try {
            // connect(BluetoothDevice) is hidden, so it is called via reflection
            return (boolean) BluetoothA2dp.class.getMethod(METHOD_CONNECT, BluetoothDevice.class).invoke(this.mA2dp, device);
        } catch (Throwable th) {
            TLog.w(th);
        }
        return false;
    }

    /**
     * Same failure handling as connect: anything thrown ends in false.
     */
    public boolean disconnect(BluetoothDevice device) {
        try {
            // disconnect(BluetoothDevice) is hidden, so it is called via reflection
            return (boolean) BluetoothA2dp.class.getMethod(METHOD_DISCONNECT, BluetoothDevice.class).invoke(this.mA2dp, device);
        } catch (Throwable th) {
            TLog.w(th);
        }
        return false;
    }

    /**
     * A null proxy or a throwing call yields STATE_DISCONNECTED, so callers cannot tell a failure
     * from a real disconnect.
     */
    public int getConnectionState(BluetoothDevice device) {
        try {
            return this.mA2dp.getConnectionState(device);
        } catch (Throwable th) {
            TLog.w(th);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

}
