/*
 * Tracks, per device address, whether a device runs over classic profiles, LE Audio, or both, and
 * announces each change with an internal broadcast carrying the address and mode. initialize
 * registers a receiver for headset, A2DP and LE Audio connection changes; each event updates only
 * addresses already cached, feeding that profile's reported state into calcOperationMode while the
 * other two profiles are queried live. get fills the cache on the first lookup for an address by
 * querying all three profiles. destroy unregisters the receiver, then clears and drops the cache.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStaticUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.util.HashMap;
import java.util.Map;

import seccompat.android.util.Log;

public class BluetoothOperationMode {
    public static final String ACTION_BT_OPERATION_MODE_CHANGED = "com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED";

    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_MODE = "mode";

    public static final int MODE_CLASSIC = 0;
    public static final int MODE_DUAL = 1;
    public static final int MODE_LE_AUDIO = 2;

    private static final String TAG = "Popcorn_BluetoothOperationMode";

    private static Context sContext;
    /**
     * An absent key means the mode was never computed, and connection events for such addresses
     * are ignored.
     */
    private static Map<String, Integer> sOperationModeCache = new HashMap<>();

    public static synchronized void initialize(Context context) {
        Log.i(TAG, "initialize()");

        sContext = context;
        sContext.registerReceiver(RECEIVER, new ReceiverFilter());
    }

    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");

        sContext.unregisterReceiver(RECEIVER);
        sContext = null;

        sOperationModeCache.clear();
        sOperationModeCache = null;
    }

    private static final class ReceiverFilter extends IntentFilter {
        public ReceiverFilter() {
            super();
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            addAction(BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED);
        }
    }

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = device.getAddress();
                // -1 marks a missing state extra; it never equals STATE_CONNECTED, so it counts as
                // not connected.
                int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

                // A missing device extra throws on getAddress, and an empty address is turned into
                // an exception, so both end in the log below without touching the cache.
                if (address == null || address.length() == 0) {
                    throw new Exception("address is empty");
                }

                String action = intent.getAction();
                switch (action) {
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        onHeadsetConnectionStateChanged(address, connectionState);
                        break;

                    case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                        onA2dpConnectionStateChanged(address, connectionState);
                        break;

                    case BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED:
                        onLeAudioDeviceConnectionStateChanged(address, connectionState);
                        break;

                    default:
                        break;
                }
            } catch (Throwable t) {
                Log.e(TAG, "onReceive() : Exception : " + t.getMessage());
            }
        }
    };

    /**
     * The three handlers share one shape: only a cached address is recalculated, starting from its
     * cached mode, with the reported state replacing the live query for that one profile.
     */
    protected static void onHeadsetConnectionStateChanged(String address, int state) {
        Integer curr = getOperationModeFromCache(address);
        if (curr != null) {
            int calc = calcOperationMode(address, curr, state, null, null);
            putOperationModeToCache(address, calc);
        }
    }

    protected static void onA2dpConnectionStateChanged(String address, int state) {
        Integer curr = getOperationModeFromCache(address);
        if (curr != null) {
            int calc = calcOperationMode(address, curr, null, state, null);
            putOperationModeToCache(address, calc);
        }
    }

    protected static void onLeAudioDeviceConnectionStateChanged(String address, int state) {
        Integer curr = getOperationModeFromCache(address);
        if (curr != null) {
            int calc = calcOperationMode(address, curr, null, null, state);
            putOperationModeToCache(address, calc);
        }
    }

    /**
     * Example: the first call for a device with only LE Audio connected computes MODE_LE_AUDIO,
     * caches it and broadcasts, since going from no entry to a value counts as a change.
     */
    public static int get(String address) {
        Integer mode = getOperationModeFromCache(address);
        if (mode == null) {
            mode = Integer.valueOf(calcOperationMode(address, null, null, null, null));
            putOperationModeToCache(address, mode);
        }
        return mode.intValue();
    }

    private static synchronized Integer getOperationModeFromCache(String address) {
        return sOperationModeCache.get(address);
    }

    private static synchronized void putOperationModeToCache(String address, int mode) {
        Integer curr = getOperationModeFromCache(address);
        sOperationModeCache.put(address, Integer.valueOf(mode));

        // The broadcast fires on first insertion and on any later change, not when an event leaves
        // the mode as it was.
        if (curr == null || curr.intValue() != mode) {
            Log.v(TAG, "putOperationModeToCache() : " + BluetoothUtil.privateAddress(address) + " : " + curr + " -> " + mode);
            sendChangedBroadcast(address, mode);
        }
    }

    private static void sendChangedBroadcast(String address, int mode) {
        Intent intent = new Intent(ACTION_BT_OPERATION_MODE_CHANGED);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_MODE, mode);
        SendBroadcastUtil.sendBroadcastInternal(sContext, intent);

        Log.v(TAG, "sendChangedBroadcast() : ACTION_BT_OPERATION_MODE_CHANGED");
    }

    private static int calcOperationMode(String address, Integer _mode, Integer _headsetState, Integer _a2dpState,
                                         Integer _leAudioDeviceState) {
        int mode;

        BluetoothDevice device = BluetoothUtil.getBondedDevice(address);

        // A cached mode is the starting point; otherwise the default depends on whether the device
        // is an LE Audio device.
        if (_mode != null) {
            mode = _mode.intValue();
        } else {
            mode = getDefaultMode(device);
        }

        int headsetState;
        if (_headsetState != null) {
            headsetState = _headsetState.intValue();
        } else {
            headsetState = BluetoothHeadsetStatic.getConnectionState(device);
        }

        int a2dpState;
        if (_a2dpState != null) {
            a2dpState = _a2dpState.intValue();
        } else {
            a2dpState = BluetoothA2dpStatic.getConnectionState(device);
        }

        int leAudioDeviceState;
        if (_leAudioDeviceState != null) {
            leAudioDeviceState = _leAudioDeviceState.intValue();
        } else {
            leAudioDeviceState = BluetoothLeAudioDevice.getConnectionState(device);
        }

        // Connected LE Audio gives MODE_DUAL if headset or A2DP is also connected, else
        // MODE_LE_AUDIO; without LE Audio, a classic connection gives MODE_CLASSIC. With nothing
        // connected the starting mode is kept, so a device that drops all links keeps its last
        // mode. Example: cached MODE_DUAL, then an A2DP disconnect with headset down and LE Audio
        // still up yields MODE_LE_AUDIO.
        if (leAudioDeviceState == BluetoothProfile.STATE_CONNECTED) {
            if (headsetState == BluetoothProfile.STATE_CONNECTED || a2dpState == BluetoothProfile.STATE_CONNECTED) {
                mode = MODE_DUAL;
            } else {
                mode = MODE_LE_AUDIO;
            }

        } else {
            if (headsetState == BluetoothProfile.STATE_CONNECTED || a2dpState == BluetoothProfile.STATE_CONNECTED) {
                mode = MODE_CLASSIC;
            }
        }

        return mode;
    }

    private static int getDefaultMode(BluetoothDevice device) {
        int mode;

        // A null device falls back to MODE_CLASSIC.
        if (device != null && BluetoothLeAudioStaticUtil.isLeAudioDevice(device)) {
            mode = MODE_LE_AUDIO;
        } else {
            mode = MODE_CLASSIC;
        }

        return mode;
    }

    /**
     * Goes through get, so it may compute, cache and broadcast for an address seen for the first
     * time.
     */
    public static boolean isLeAudioOnlyMode(String address) {
        return (get(address) == MODE_LE_AUDIO);
    }
}
