/*
 * Looks up bonded Bluetooth devices on the default adapter and reports them through a Callback
 * instead of return values. get delivers the whole set; getDevice wraps get and filters the set by
 * address. Both call back synchronously on the calling thread.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.TLog;

import java.util.Set;

public class BluetoothAdapterBondedDevices {

    /**
     * A disabled or missing adapter or a null set ends in onError; since onSuccess runs inside the
     * try, an exception thrown by the callback also triggers onError after it.
     */
    public static void get(Callback<Set<BluetoothDevice>> callback) {
        try {
            if (!BluetoothAdapterBondedDevices.getAdapter().isEnabled()) {
                throw new Exception("BluetoothAdapter.isEnabled() == false");
            }

            Set<BluetoothDevice> bondedDevices = BluetoothAdapterBondedDevices.getAdapter().getBondedDevices();
            if (bondedDevices == null) {
                throw new Exception("bondedDevices == null");
            }

            callback.onSuccess(bondedDevices);
        } catch (Throwable th) {
            TLog.w(th);
            callback.onError(th.toString());
        }
    }

    private static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Matches addresses with case-sensitive equals and passes null to onSuccess when nothing
     * matches; errors from get are forwarded unchanged.
     */
    public static void getDevice(String address, Callback<BluetoothDevice> callback) {
        get(new Callback<Set<BluetoothDevice>>() {
            @Override
            protected void onSuccess(Set<BluetoothDevice> bondedDevices) {
                BluetoothDevice targetDevice = null;
                for (BluetoothDevice bondedDevice : bondedDevices) {
                    try {
                        if (address.equals(bondedDevice.getAddress())) {
                            targetDevice = bondedDevice;
                            break;
                        }
                    } catch (Throwable th) {
                        TLog.w(th);
                    }
                }
                callback.onSuccess(targetDevice);
            }

            @Override
            protected void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Both hooks default to no-ops, so a caller overrides only what it handles.
     */
    public static class Callback<T> {
        protected void onSuccess(T obj) {
            // do nothing
        }

        protected void onError(String message) {
            // do nothing
        }
    }
}
