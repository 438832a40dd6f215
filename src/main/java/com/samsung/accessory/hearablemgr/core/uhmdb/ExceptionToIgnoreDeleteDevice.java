/*
 * Tracks the Bluetooth addresses of plugin devices that got the LE audio re-pair broadcast, from
 * that broadcast until the device reaches the bonded state again, and reports through
 * isTargetDevice whether an address is in that window. The receiver registers in the constructor,
 * so destroy must be called to unregister it. The address set is shared between the receiver and
 * callers and is touched only inside synchronized methods.
 */
package com.samsung.accessory.hearablemgr.core.uhmdb;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;

import java.util.HashSet;
import java.util.Set;

import seccompat.android.util.Log;

class ExceptionToIgnoreDeleteDevice {
    private static final String TAG = "Popcorn_ExceptionToIgnoreDeleteDevice";
    private static final String ACTION_RE_PAIR_FOR_LEAUDIO = "com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO";

    /**
     * Addresses are upper-cased on add, remove and lookup, so "aa:bb" and "AA:BB" refer to the
     * same entry.
     */
    private final Set<String> mTargetDeviceList = new HashSet<>();
    private final Context mContext;

    ExceptionToIgnoreDeleteDevice(Context context) {
        mContext = context;
        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    private final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction(ACTION_RE_PAIR_FOR_LEAUDIO);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.v(TAG, "onReceive() : " + intent.getAction());

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Broadcasts are dropped before any set change when the device has no database
                // record or its package is not a plugin package. isPluginDevice also returns false
                // on any exception, such as a null device.
                if (!isPluginDevice(device)) {
                    return;
                }

                switch (intent.getAction()) {
                    case ACTION_RE_PAIR_FOR_LEAUDIO:
                        addTarget(device);
                        break;

                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                        // Only the bonded state ends the window. BOND_NONE, BOND_BONDING or the
                        // ERROR default from a missing extra leave the address in the set.
                        if (isTargetDevice(device.getAddress()) && bondState == BluetoothDevice.BOND_BONDED) {
                            removeTarget(device);
                        }
                        break;
                }
            } catch (Throwable th) {
                // Catching Throwable keeps a malformed intent, such as a null action reaching the
                // switch, from escaping the receiver. It is only logged.
                Log.e(TAG, "onReceive() : Exception : " + th.getMessage());
            }
        }
    };

    private synchronized void addTarget(BluetoothDevice device) {
        try {
            Log.d(TAG, "addTarget() : " + BluetoothUtil.privateAddress(device));
            mTargetDeviceList.add(device.getAddress().toUpperCase());
        } catch (Throwable th) {
            Log.e(TAG, "addTarget() : Exception : " + th.getMessage());
        }
    }

    private synchronized void removeTarget(BluetoothDevice device) {
        try {
            Log.d(TAG, "removeTarget() : " + BluetoothUtil.privateAddress(device));
            mTargetDeviceList.remove(device.getAddress().toUpperCase());
        } catch (Throwable th) {
            Log.e(TAG, "removeTarget() : Exception : " + th.getMessage());
        }
    }

    synchronized boolean isTargetDevice(String address) {
        try {
            // A null address throws inside the try and yields false rather than propagating.
            return mTargetDeviceList.contains(address.toUpperCase());
        } catch (Throwable th) {
            Log.e(TAG, "isTargetDevice() : Exception : " + th.getMessage());
            return false;
        }
    }

    private static boolean isPluginDevice(BluetoothDevice device) {
        try {
            // A missing record makes getDevice's result unusable, and the resulting exception
            // turns into false below.
            return UhmDatabase.isPluginPackageName(Application.getUhmDatabase().getDevice(device.getAddress()).packageName);
        } catch (Throwable th) {
            Log.e(TAG, "isPluginDevice() : Exception : " + th.getMessage());
            return false;
        }
    }
}
