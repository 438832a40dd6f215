package app.util;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/**
 * The address and state helpers under the names the older modules call them; each hands on to
 * BluetoothUtil, so log lines mask addresses the same way everywhere.
 */
public final class DeviceAddressUtils {

    private DeviceAddressUtils() {
    }

    /**
     * The bonded device with this address, ignoring case, or null for an unknown or empty one.
     */
    public static BluetoothDevice getBluetoothDevice(String address) {
        return BluetoothUtil.getBondedDevice(address);
    }

    public static BluetoothDevice getDevice(String address) {
        return getBluetoothDevice(address);
    }

    public static BluetoothDevice findDevice(String address) {
        return getBluetoothDevice(address);
    }

    public static BluetoothDevice getDeviceByAddress(String address) {
        return getBluetoothDevice(address);
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        return getBluetoothDevice(address);
    }

    public static String getDeviceName(String address) {
        return BluetoothUtil.getDeviceName(address);
    }

    public static String getDeviceNameByAddress(String address) {
        return getDeviceName(address);
    }

    public static String maskAddress(String address) {
        return BluetoothUtil.privateAddress(address);
    }

    public static String mask(String address) {
        return maskAddress(address);
    }

    public static String formatAddress(String address) {
        return maskAddress(address);
    }

    public static String formatAddressForLog(String address) {
        return maskAddress(address);
    }

    public static String addressForLog(String address) {
        return maskAddress(address);
    }

    public static String getDeviceAddress(BluetoothDevice device) {
        return BluetoothUtil.privateAddress(device);
    }

    public static String deviceForLog(BluetoothDevice device) {
        return getDeviceAddress(device);
    }

    public static String getDeviceLabel(BluetoothDevice device) {
        return getDeviceAddress(device);
    }

    /**
     * Masked address followed by the device's name.
     */
    public static String describeDevice(BluetoothDevice device) {
        return BluetoothUtil.deviceToString(device);
    }

    public static String describeDeviceName(BluetoothDevice device) {
        return describeDevice(device);
    }

    /**
     * Masks the value only when it reads as an address, so ids of other forms stay legible.
     */
    public static String toLogString(Object value) {
        return BluetoothUtil.autoPrivateAddress(value);
    }

    public static String stateName(int state) {
        return BluetoothUtil.stateToString(state);
    }

    public static String stateToString(int state) {
        return stateName(state);
    }

    public static String getStateName(int state) {
        return stateName(state);
    }

    public static String getConnectionStateName(int state) {
        return stateName(state);
    }
}
