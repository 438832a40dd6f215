/*
 * Static helpers around the default Bluetooth adapter that find a bonded device by address, turn
 * adapter, connection, bond and profile codes into log text, mask device addresses in logs unless
 * the app is debuggable, and read device names and aliases. The name and alias readers all go
 * through getBondedDevice. When the device is bonded they read its current value and store it in
 * Preferences under the address. When it is not bonded they return the last stored value instead,
 * so an earlier value stays available. getBondedDevice logs its result through deviceToString,
 * which masks the address with privateAddress.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothDeviceAlias;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothDeviceAliasName;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothDeviceName;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;

import java.util.Set;
import java.util.regex.Pattern;

import seccompat.android.util.Log;

public class BluetoothUtil {

    private static final String TAG = "Popcorn_BluetoothUtil";

    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isAdapterOn() {
        // The null check short-circuits, so isEnabled is never called when the platform returns no
        // adapter.
        boolean isOn = getAdapter() != null && getAdapter().isEnabled();
        Log.d(TAG, "isAdapterOn() : " + isOn);
        return isOn;
    }

    public static BluetoothDevice getBondedDevice(String address) {
        BluetoothDevice ret = null;

        // Every failure here, including an empty address or a missing adapter (getBondedDevices on
        // null throws), is logged and ends as a null result instead of reaching the caller.
        try {
            if (TextUtils.isEmpty(address)) {
                throw new Exception("address is empty");
            }

            Set<BluetoothDevice> bondedDevices = getAdapter().getBondedDevices();
            for (BluetoothDevice bondedDevice : bondedDevices) {
                // The per-device catch lets the scan continue past a device whose address cannot
                // be read.
                try {
                    // The match ignores case, so "aa:bb:cc:dd:ee:ff" finds a device that reports
                    // upper-case hex, and the first match wins.
                    if (address.equalsIgnoreCase(bondedDevice.getAddress())) {
                        ret = bondedDevice;
                        break;
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "getBondedDevice() : " + e);
                }
            }

            Log.d(TAG, "getBondedDevice() : " + deviceToString(ret));
        } catch (Throwable e) {
            Log.e(TAG, "getBondedDevice() : " + e);
        }

        return ret;
    }

    /**
     * Connection states and bond states share one switch, which compiles only because their
     * constant values differ. Any other code is returned as its number.
     */
    public static String stateToString(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_CONNECTED:
                return "CONNECTED";

            case BluetoothAdapter.STATE_CONNECTING:
                return "CONNECTING...";

            case BluetoothAdapter.STATE_DISCONNECTED:
                return "DISCONNECTED";

            case BluetoothAdapter.STATE_DISCONNECTING:
                return "DISCONNECTING...";

            case BluetoothDevice.BOND_BONDING:
                return "BOND_BONDING...";

            case BluetoothDevice.BOND_BONDED:
                return "BOND_BONDED";

            case BluetoothDevice.BOND_NONE:
                return "BOND_NONE";

            default:
                return String.valueOf(state);
        }
    }

    public static String adapterStateToString(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                return "OFF";

            case BluetoothAdapter.STATE_ON:
                return "ON";

            case BluetoothAdapter.STATE_TURNING_OFF:
                return "TURNING_OFF...";

            case BluetoothAdapter.STATE_TURNING_ON:
                return "TURNING_ON...";

            default:
                return String.valueOf(state);
        }
    }

    public static String profileToString(int profile) {
        switch (profile) {
            case BluetoothProfile.A2DP:
                return "A2DP";

            case BluetoothProfile.HEADSET:
                return "HEADSET";

            default:
                return String.valueOf(profile);
        }
    }

    public static String deviceToString(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }

        return privateAddress(device.getAddress()) + new BluetoothDeviceName(device).get();
    }

    public static String privateAddress(String address) {
        // In a non-debuggable build only the first and last colon-separated parts are kept, so
        // "12:34:56:78:9A:BC" gives "<< 12:__:__:__:__:BC >>". Text without colons such as "ABC"
        // gives "<< ABC:__:__:__:__:ABC >>". A string made only of colons splits to an empty array
        // and takes the error branch. In debuggable builds, and for null or empty input, the value
        // is only wrapped, so null gives "<< null >>".
        if (!Application.isDebuggable && !TextUtils.isEmpty(address)) {
            String[] comps = address.split(":");
            if (comps.length < 1) {
                return "<< SPLIT ERROR! >>";
            } else {
                return "<< " + comps[0] + ":__:__:__:__:" + comps[comps.length - 1] + " >>";
            }
        }

        return "<< " + address + " >>";
    }

    public static String privateAddress(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }

        return privateAddress(device.getAddress());
    }

    public static String autoPrivateAddress(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Only text that splits into exactly six colon-separated parts is treated as an address
        // and masked. Anything else, such as "HEADSET", is returned unchanged.
        String[] comps = str.split(":");
        return comps.length == 6 ? privateAddress(str) : str;
    }

    public static String autoPrivateAddress(Object obj) {
        if (obj != null) {
            return autoPrivateAddress(obj.toString());
        } else {
            return "null";
        }
    }

    /**
     * Matches a ':' or '-' followed by four two-hex-digit groups, each ending in ':' or '-'. In
     * "12:34:56:78:9A:BC" that is ":34:56:78:9A:", which leaves "12" and "BC" visible. Mixed
     * separators also match, and the replacement always uses ':'.
     */
    private static final Pattern PATTERN_BT_ADDRESS = Pattern.compile("([:-])([0-9A-Fa-f]{2}[:-]){4}");

    public static String hideAddress(String str) {
        // Every address-like run anywhere inside a longer text is replaced. The str argument must
        // not be null, because Pattern.matcher throws on null.
        return PATTERN_BT_ADDRESS.matcher(str).replaceAll(":__:__:__:__:");
    }

    /**
     * getAliasName and getAlias use the same preference key, so each one overwrites the value the
     * other cached for that address.
     */
    public static String getAliasName(String address) {
        final String KEY_LAST_ALIAS_NAME = "bluetooth_util.last_bt_device_alias_name";
        String ret = null;

        BluetoothDevice bondedDevice = getBondedDevice(address);
        if (bondedDevice == null) {
            ret = Preferences.getString(KEY_LAST_ALIAS_NAME, null, address);
        } else {
            // Anything thrown while reading the alias is logged and leaves ret null. In that case
            // the cache is neither read nor updated, and null is returned.
            try {
                ret = new BluetoothDeviceAliasName(bondedDevice).get();
            } catch (Exception | Error ignore) {
                Log.e(TAG, "getAliasName() : " + ignore);
            }
            if (ret != null) {
                Preferences.putString(KEY_LAST_ALIAS_NAME, ret, address);
            }
        }

        return ret;
    }

    /**
     * Follows the same flow as getAliasName but reads the value through BluetoothDeviceAlias.
     */
    public static String getAlias(String address) {
        final String KEY_LAST_ALIAS_NAME = "bluetooth_util.last_bt_device_alias_name";
        String ret = null;

        BluetoothDevice bondedDevice = getBondedDevice(address);
        if (bondedDevice == null) {
            ret = Preferences.getString(KEY_LAST_ALIAS_NAME, null, address);
        } else {
            try {
                ret = new BluetoothDeviceAlias(bondedDevice).get();
            } catch (Exception | Error ignore) {
                Log.e(TAG, "getAlias() : " + ignore);
            }
            if (ret != null) {
                Preferences.putString(KEY_LAST_ALIAS_NAME, ret, address);
            }
        }

        return ret;
    }


    /**
     * This method uses its own preference key. Unlike the alias readers, it does not catch
     * failures from BluetoothDeviceName, so they reach the caller.
     */
    public static String getDeviceName(String address) {
        final String KEY_LAST_DEVICE_ALIAS_NAME = "bluetooth_util.last_bt_device_name";
        String ret = null;

        BluetoothDevice bondedDevice = getBondedDevice(address);
        if (bondedDevice == null) {
            ret = Preferences.getString(KEY_LAST_DEVICE_ALIAS_NAME, null, address);
        } else {
            ret = new BluetoothDeviceName(bondedDevice).get();

            if (ret != null) {
                Preferences.putString(KEY_LAST_DEVICE_ALIAS_NAME, ret, address);
            }
        }

        return ret;
    }

    public static final String ACTION_ALIAS_CHANGED = "android.bluetooth.device.action.ALIAS_CHANGED";


    /**
     * Devices are compared by address only, with case sensitivity, so two separate objects for the
     * same device are equal. A null on either side gives false, even when both are null.
     */
    public static boolean equalsDevice(BluetoothDevice device1, BluetoothDevice device2) {
        return device1 != null && device2 != null && TextUtils.equals(device1.getAddress(), device2.getAddress());
    }

    /**
     * "Connecting" includes already connected, and isDisconnecting includes already disconnected,
     * so the two checks split the four profile states into two halves.
     */
    public static boolean isConnecting(int state) {
        return state == BluetoothProfile.STATE_CONNECTING || state == BluetoothProfile.STATE_CONNECTED;
    }

    public static boolean isDisconnecting(int state) {
        return state == BluetoothProfile.STATE_DISCONNECTING || state == BluetoothProfile.STATE_DISCONNECTED;
    }
}
