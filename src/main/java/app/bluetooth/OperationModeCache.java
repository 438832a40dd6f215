/*
 * Derives an integer mode for a device address from profile and device connection states plus a
 * fallback, and caches it in a static map keyed by the address string. Reads go through
 * isOperationModeTwo, which computes and stores the mode on a cache miss. putOperationMode stores
 * a mode and, only when the value differs from the cached one, logs and sends a broadcast carrying
 * the address and mode, using the static context field.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.DeviceAddressUtils;
import popcorn.util.PopcornUtil;
import util.CommonUtil;
import y4.DeviceConnectionState;

import java.util.HashMap;

public abstract class OperationModeCache {
    public static Context context;
    public static HashMap operationModes = new HashMap();
    public static final ModeCacheCallback lock = new ModeCacheCallback(0);

    /**
     * Any null argument is filled by a live query. Result: device state 2 with either profile
     * state 2 gives 1; device state 2 with neither gives 2; otherwise either profile state 2 gives
     * 0, and neither gives the fallback mode.
     */
    public static int computeOperationMode(String address, Integer defaultMode, Integer primaryState, Integer secondaryState, Integer deviceState) {
        BluetoothDevice device = DeviceAddressUtils.getDevice(address);
        int i = 0;
        int mode = 0;
        if (defaultMode == null) {
            // The fallback is 2 only when the address resolves to a device that is in the
            // connected-device list; an unresolved address gives 0.
            defaultMode = (device == null || !CommonUtil.getConnectedDevices().contains(device)) ? 0 : 2;
        }
        if (primaryState == null) {
            int connectionState;
            // The query runs under a class lock, and any Throwable is logged and read as state 0,
            // so a failing profile query never aborts the computation.
            synchronized (ViewDragCallback.class) {
                try {
                    connectionState = com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic.getConnectionState(device);
                } catch (Throwable th) {
                    th.printStackTrace();
                    Log.e("Popcorn_BluetoothHeadsetStatic", "getConnectionState() : Exception : " + th.getMessage());
                    connectionState = 0;
                }
            }
            primaryState = Integer.valueOf(connectionState);
        }
        if (secondaryState == null) {
            int connectionState;
            synchronized (CommonUtils.class) {
                try {
                    connectionState = com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic.getConnectionState(device);
                } catch (Throwable th) {
                    th.printStackTrace();
                    Log.e("Popcorn_BluetoothHeadsetStatic", "getConnectionState() : Exception : " + th.getMessage());
                    connectionState = 0;
                }
            }
            secondaryState = Integer.valueOf(connectionState);
        }
        if (deviceState == null) {
            deviceState = Integer.valueOf(DeviceConnectionState.getConnectionState(device));
        }
        // Example: device state 0, headset 0, A2DP 0, device connected gives fallback 2; if A2DP
        // were 2, the result would be 0.
        if (deviceState.intValue() == 2) {
            if (primaryState.intValue() == 2 || secondaryState.intValue() == 2) {
                i = 1;
            } else {
                i = 2;
            }
        } else {
            if (primaryState.intValue() == 2 || secondaryState.intValue() == 2) {
                mode = 0;
            } else {
                mode = defaultMode.intValue();
            }
            i = mode;
        }
        return i;
    }

    /**
     * Locks the class; returns null for an address that has never been stored.
     */
    public static synchronized Integer getCachedOperationMode(String str) {
        return (Integer) operationModes.get(str);
    }

    /**
     * A miss queries every state fresh and caches the result, which also fires a change broadcast
     * because the previous value was null.
     */
    public static boolean isOperationModeTwo(String str) {
        Integer cachedOperationMode = getCachedOperationMode(str);
        if (cachedOperationMode == null) {
            cachedOperationMode = Integer.valueOf(computeOperationMode(str, null, null, null, null));
            putOperationMode(cachedOperationMode.intValue(), str);
        }
        return cachedOperationMode.intValue() == 2;
    }

    public static synchronized void putOperationMode(int i, String str) {
        // The old value is read before it is overwritten, so a first insert (old null) and a real
        // change both broadcast, while storing the same mode again stays silent.
        Integer cachedOperationMode = getCachedOperationMode(str);
        operationModes.put(str, Integer.valueOf(i));
        if (cachedOperationMode == null || cachedOperationMode.intValue() != i) {
            com.bumptech.glide.e_2.a1("Popcorn_BluetoothOperationMode", "putOperationModeToCache() : " + DeviceAddressUtils.addressForLog(str) + " : " + cachedOperationMode + " -> " + i);
            Intent intent = new Intent("com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED");
            intent.putExtra("address", str);
            intent.putExtra("mode", i);
            PopcornUtil.sendBroadcastInternal2(context, intent);
            com.bumptech.glide.e_2.a1("Popcorn_BluetoothOperationMode", "sendChangedBroadcast() : ACTION_BT_OPERATION_MODE_CHANGED");
        }
    }
}
