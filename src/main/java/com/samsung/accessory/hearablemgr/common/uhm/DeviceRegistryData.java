package com.samsung.accessory.hearablemgr.common.uhm;

/**
 * One device row of the manager app's device registry: its Bluetooth address, names, plugin
 * package and connection state (2 means connected, 0 unpaired).
 */
public class DeviceRegistryData {
    public String deviceId;
    public String deviceName;
    public String deviceFixedName;
    public String packageName;
    public Integer connected;

    public DeviceRegistryData(String deviceId, String deviceName, String deviceFixedName, String packageName, Integer connected) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceFixedName = deviceFixedName;
        this.packageName = packageName;
        this.connected = connected;
    }
}
