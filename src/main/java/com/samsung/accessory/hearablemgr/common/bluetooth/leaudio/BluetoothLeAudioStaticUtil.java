package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.HashSet;

import seccompat.android.util.Log;

/**
 * Answers pair, lead and membership questions about LE Audio devices by combining
 * BluetoothLeAudioStatic queries. The device set used throughout is every device the proxy reports
 * in any of the four connection states. A pair is found as another device in that set with the
 * same group id. The lead is the connected group lead, or else a cached lead from
 * BluetoothLeAudioLeadDeviceCache, which getConnectedGroupLeadDevice fills each time it finds one.
 * Without a proxy the set is empty, so the membership, pair and address lookups all come back
 * empty.
 */
public class BluetoothLeAudioStaticUtil {
    private static final String   TAG                         = "Popcorn_BluetoothLeAudioStatic";
    private static final boolean  UUID_BASE_PRIMARY_DEVICE    = true;

    private static int            sLastIsLeAudioSupported     = 11;

    static final int[]            ALL_STATES                  = new int[] { BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED,
            BluetoothProfile.STATE_DISCONNECTING };

    public static boolean isLeAudioDevice(BluetoothDevice device) {
        // Membership is tested against a fresh query each time, so the answer follows the proxy's
        // current device list.
        return getBondedDevices().contains(device);
    }

    protected static HashSet<BluetoothDevice> getBondedDevices() {
        return new HashSet<>(BluetoothLeAudioStatic.getDevicesMatchingConnectionStates(ALL_STATES));
    }

    public static BluetoothDevice getPairDevice(BluetoothDevice device) {
        BluetoothDevice pairDevice = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (UUID_BASE_PRIMARY_DEVICE) {
                int groupId = BluetoothLeAudioStatic.getGroupId(device);
                if (groupId != BluetoothLeAudioStatic.GROUP_ID_INVALID) {
                    // The set is a HashSet, so when more than one device shares the group id,
                    // whichever comes first in its iteration order is taken.
                    for (BluetoothDevice bondedDevice : getBondedDevices()) {
                        if (device.equals(bondedDevice) == false) {
                            int bondedDeviceGroupId = BluetoothLeAudioStatic.getGroupId(bondedDevice);
                            Log.v(TAG, "getPairDevice() : " + BluetoothUtil.privateAddress(bondedDevice) + " : " + bondedDeviceGroupId);
                            if (groupId == bondedDeviceGroupId) {
                                pairDevice = bondedDevice;
                                break;
                            }
                        }
                    }
                } else {
                    Log.e(TAG, "getPairDevice() : groupId == GROUP_ID_INVALID");
                }
            }
        }
        Log.d(TAG, "getPairDevice() : " + BluetoothUtil.privateAddress(device) + " -> " + BluetoothUtil.privateAddress(pairDevice));
        return pairDevice;
    }

    public static BluetoothDevice getDevice(String address) {
        if (address != null) {
            for (BluetoothDevice device : BluetoothLeAudioStaticUtil.getBondedDevices()) {
                if (address.equals(device.getAddress())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * The live lead is tried first. The cached address is used only if the live lookup fails, and
     * it resolves only if the proxy still reports that device.
     */
    public static BluetoothDevice getLeadDevice(BluetoothDevice device) {
        BluetoothDevice leadDevice = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            leadDevice = getConnectedGroupLeadDevice(device);
            if ((leadDevice == null) && BluetoothLeAudioLeadDeviceCache.ENABLED) {
                final String leadDeviceAddress = BluetoothLeAudioLeadDeviceCache.get(device.getAddress());
                if (leadDeviceAddress != null) {
                    leadDevice = getDevice(leadDeviceAddress);
                }
            }
        }
        return leadDevice;
    }

    public static BluetoothDevice getPrimaryDevice(BluetoothDevice device) {
        BluetoothDevice primaryDevice = null;
        if (BluetoothDeviceUtil.isHeadsetDevice(device)) {
            primaryDevice = device;
        } else {
            BluetoothDevice pairDevice = getPairDevice(device);
            if (pairDevice != null && BluetoothDeviceUtil.isHeadsetDevice(pairDevice)) {
                primaryDevice = pairDevice;
            }
        }
        return primaryDevice;
    }

    public static BluetoothDevice getConnectedGroupLeadDevice(BluetoothDevice device) {
        BluetoothDevice leadDevice = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                int groupId = BluetoothLeAudioStatic.getGroupId(device);
                if (groupId != BluetoothLeAudioStatic.GROUP_ID_INVALID) {
                    leadDevice = BluetoothLeAudioStatic.getConnectedGroupLeadDevice(groupId);
                    // Every successful lookup refreshes the cache for the queried address. This is
                    // what getLeadDevice falls back on when no connected lead is reported.
                    if (leadDevice != null && BluetoothLeAudioLeadDeviceCache.ENABLED) {
                        BluetoothLeAudioLeadDeviceCache.put(device.getAddress(), leadDevice.getAddress());
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "getConnectedGroupLeadDevice() : Exception : " + t.getMessage());
            }
        }
        return leadDevice;
    }

    public static boolean isLeAudioSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int result = BluetoothAdapter.getDefaultAdapter().isLeAudioSupported();
            // Only definitive answers are remembered; other results keep the last known value
            if (result == 10 || result == 11) {
                sLastIsLeAudioSupported = result;
            }
        }
        return sLastIsLeAudioSupported == 10;
    }
}
