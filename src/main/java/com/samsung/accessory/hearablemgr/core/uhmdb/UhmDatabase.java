package com.samsung.accessory.hearablemgr.core.uhmdb;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import database.DeviceTypeUtil;
import device.BondedDeviceInfo;

/**
 * The device list in the form the drawer, plug-in interface and self diagnostics read it: one
 * registry row per bonded device, taken from DeviceTypeUtil. This app is the plug-in of the
 * earbuds it supports.
 */
public class UhmDatabase {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final DeviceTypeUtil mDevices;

    public UhmDatabase(DeviceTypeUtil devices) {
        mDevices = devices;
    }

    public List<DeviceRegistryData> getDeviceList() {
        ArrayList<DeviceRegistryData> list = new ArrayList<>();
        for (BondedDeviceInfo info : mDevices.getBondedDeviceInfos()) {
            list.add(toRegistryData(info));
        }
        return list;
    }

    /**
     * null for a device the list does not hold.
     */
    public DeviceRegistryData getDevice(String deviceId) {
        BondedDeviceInfo info = mDevices.getDeviceInfo(deviceId);
        return info != null ? toRegistryData(info) : null;
    }

    private static DeviceRegistryData toRegistryData(BondedDeviceInfo info) {
        String packageName = DeviceTypeUtil.isSupported(info.deviceType) ? Application.instance.getPackageName() : "";
        return new DeviceRegistryData(info.deviceId, info.name, info.fixedName, packageName, info.connectionState);
    }

    public static boolean isPluginPackageName(String packageName) {
        return Application.instance.getPackageName().equals(packageName);
    }

    public static boolean isPluginDevice(BluetoothDevice device) {
        return DeviceTypeUtil.isBudsPlusName(device);
    }
}
