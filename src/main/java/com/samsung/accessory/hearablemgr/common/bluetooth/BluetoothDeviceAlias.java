/*
 * Reads and writes a device's user-visible alias through reflection, trying the vendor method
 * first and the platform method second. Each invoke helper returns null to mean the call could not
 * be made, and get and set use that null to decide whether to fall back.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.TLog;

/*
 * Alias methods
 * - Getter : BluetoothDevice.semGetAlias() -> BluetoothDevice.getAlias()
 * - Setter : BluetoothDevice.semSetAlias() -> BluetoothDevice.setAlias()
 */
public class BluetoothDeviceAlias {
    private static final String METHOD_SEM_GET_ALIAS = "semGetAlias";
    private static final String METHOD_GET_ALIAS = "getAlias";
    private static final String METHOD_SEM_SET_ALIAS = "semSetAlias";
    private static final String METHOD_SET_ALIAS = "setAlias";
    private final BluetoothDevice mBluetoothDevice;

    public BluetoothDeviceAlias(BluetoothDevice bluetoothDevice) {
        this.mBluetoothDevice = bluetoothDevice;
    }

    /**
     * A null from semGetAlias, whether from failure or a real null result, also triggers the
     * fallback; null is returned only when both give null.
     */
    public String get() {
        String alias = invokeSemGetAlias();
        if (alias == null) {
            alias = invokeGetAlias();
        }
        return alias;
    }

    private String invokeSemGetAlias() {
        try {
            return (String) BluetoothDevice.class.getMethod(METHOD_SEM_GET_ALIAS).invoke(mBluetoothDevice);
        } catch (Throwable th) {
            TLog.w(th);
            return null;
        }
    }

    private String invokeGetAlias() {
        try {
            return (String) BluetoothDevice.class.getMethod(METHOD_GET_ALIAS).invoke(mBluetoothDevice);
        } catch (Throwable th) {
            TLog.w(th);
        }
        return null;
    }

    /**
     * Falls back only when semSetAlias yields null; a false from it is final and setAlias is not
     * tried.
     */
    public boolean set(String alias) {
        Boolean returnValue = invokeSemSetAlias(alias);

        if (returnValue == null) {
            returnValue = invokeSetAlias(alias);
        }

        if (returnValue != null && returnValue) {
            return true;
        }

        return false;
    }

    private Boolean invokeSemSetAlias(String alias) {
        try {
            return (boolean) BluetoothDevice.class.getMethod(METHOD_SEM_SET_ALIAS, String.class).invoke(mBluetoothDevice, alias);
        } catch (Throwable th) {
            TLog.w(th);
        }

        return null;
    }

    /**
     * A result that is not an Integer throws ClassCastException during the cast, which is caught
     * and gives null, so set returns false.
     */
    private Boolean invokeSetAlias(String alias) {
        try {
            // setAlias() returns an int; 0 means success
            return (int) BluetoothDevice.class.getMethod(METHOD_SET_ALIAS, String.class).invoke(mBluetoothDevice, alias) == 0;
        } catch (Throwable th) {
            TLog.w(th);
        }
        return null;
    }

}
