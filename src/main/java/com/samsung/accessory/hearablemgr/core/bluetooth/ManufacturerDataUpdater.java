/*
 * Changes one byte in the manufacturer data stored for bonded plugin Bluetooth devices when that
 * data matches a fixed byte pattern. init registers a shared broadcast receiver and creates a
 * worker handler. A bluetooth-manager ready action, or a bond-state change into the bonded state,
 * posts updateManufacturerData onto that worker. That method asks for the bonded devices through a
 * callback, keeps those UhmDatabase reports as plugin devices, and writes back each matching
 * record. init must run before posts do anything, and every entry point returns at once while
 * ENABLED is false.
 */
package com.samsung.accessory.hearablemgr.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothAdapterBondedDevices;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothDeviceManufacturerData;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.common.util.WorkerHandler;
import com.samsung.accessory.hearablemgr.core.uhmdb.UhmDatabase;

import java.util.Set;

import seccompat.android.util.Log;

public class ManufacturerDataUpdater {
    private static final boolean IS_NEOBEAN_MODEL = false;
    /**
     * Assigned in the static block and checked first by init, destroy, updateManufacturerData and
     * postUpdateManufacturerData.
     */
    private static final boolean ENABLED;

    private static final String TAG = "Popcorn_" + ManufacturerDataUpdater.class.getSimpleName();

    private static Context sContext;
    /**
     * Set by init and cleared by destroy, so calling init twice does not register the receiver
     * twice.
     */
    private static boolean sRegistered;
    private static WorkerHandler sWorkerHandler;
    private static BroadcastReceiverUtil.Receiver sReceiver;

    static {
        ENABLED = false;

        // Both actions lead to the same full rescan of bonded devices rather than to an update of
        // only the device named in the intent.
        sReceiver = new BroadcastReceiverUtil.Receiver() {
            @Override
            public void setIntentFilter(IntentFilter intentFilter) {
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY");
                intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "onReceive() : " + intent.getAction());
                switch (intent.getAction()) {
                    case "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY":
                        postUpdateManufacturerData();
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        // A missing extra reads as ERROR, so only a change into BOND_BONDED
                        // triggers a rescan, and bonding-in-progress or unbonding events are
                        // ignored.
                        if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                                == BluetoothDevice.BOND_BONDED) {
                            postUpdateManufacturerData();
                        }
                        break;
                }
            }
        };
    }

    static void init(Context context) {
        if (!ENABLED) return;
        sContext = context;
        sWorkerHandler = WorkerHandler.createWorkerHandler(
                "manufacturer_data_updater_worker@" + ManufacturerDataUpdater.class.hashCode());

        if (!sRegistered) {
            BroadcastReceiverUtil.register(sContext, sReceiver);
            sRegistered = true;
        }
    }

    /**
     * Expects a prior init with ENABLED set, since it uses sContext and sWorkerHandler directly;
     * clearing sRegistered lets a later init register again.
     */
    static void destroy() {
        if (!ENABLED) return;
        BroadcastReceiverUtil.unregister(sContext, sReceiver);
        sRegistered = false;
        sWorkerHandler.quit();
        sContext = null;
    }

    /**
     * Runs on the worker thread, and the per-device work happens inside the callback.
     */
    private static void updateManufacturerData() {
        if (!ENABLED) return;
        Log.d(TAG, "updateManufacturerData()");
        BluetoothAdapterBondedDevices.get(new BluetoothAdapterBondedDevices.Callback<Set<BluetoothDevice>>() {
            @Override
            protected void onSuccess(Set<BluetoothDevice> bondedDevices) {
                Log.d(TAG, "updateManufacturerData() : bondedDevices.size()=" + bondedDevices.size());
                for (BluetoothDevice btDevice : bondedDevices) {
                    if (!isPluginDevice(btDevice)) continue;
                    Log.d(TAG, "updateManufacturerData() : device=" + BluetoothUtil.privateAddress(btDevice));
                    // A null read is skipped, so devices without stored data are left alone.
                    byte[] data = new BluetoothDeviceManufacturerData(btDevice).get();
                    if (data != null) {
                        Log.d(TAG, "updateManufacturerData() : " + ByteUtil.toString(data));
                        // The catch keeps one failing device, for example a record shorter than 12
                        // bytes that throws on indexing, from stopping the loop over the rest.
                        try {
                            // Only a record with 0x09 at index 5, 0x00 at index 7 and 0x03 at
                            // index 11 is changed, getting 0x04 at index 11 before being written
                            // back; any other record is not written.
                            if (data[5] == 0x09 && data[7] == 0x00 && data[11] == 0x03) {
                                data[11] = 0x04;
                                boolean result = new BluetoothDeviceManufacturerData(btDevice).set(data);
                                Log.i(TAG, "updateManufacturerData() : setManufacturerData() = " + result);
                                if (result) {
                                    // Reads the data again so the log shows what is stored after
                                    // the write.
                                    Log.i(TAG, "updateManufacturerData() : [updated] " + ByteUtil.toString(new BluetoothDeviceManufacturerData(btDevice).get()));
                                }
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            Log.e(TAG, "updateManufacturerData() : Exception : " + ex);
                        }
                    }
                }
            }

            @Override
            protected void onError(String message) {
                Log.e(TAG, "onError() : " + message);
            }
        });
        // Logged once the request is made, which can be before onSuccess has run.
        Log.d(TAG, "updateManufacturerData()_end");
    }

    public static void postUpdateManufacturerData() {
        if (!ENABLED) return;
        Log.d(TAG, "postUpdateManufacturerData()");
        // Stays null until init runs, so a post made earlier is dropped.
        if (sWorkerHandler != null) {
            sWorkerHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateManufacturerData();
                }
            });
        }
    }

    private static boolean isPluginDevice(BluetoothDevice btDevice) {
        return UhmDatabase.isPluginDevice(btDevice);
    }
}
