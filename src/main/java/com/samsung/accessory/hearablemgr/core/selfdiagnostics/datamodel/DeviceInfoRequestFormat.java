package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * A "deviceInfo" request: requestedDeviceInfo names the one value wanted, such as "modelName"
 * or "serialLeft".
 */
public class DeviceInfoRequestFormat {
    private String requestedDeviceInfo;

    public String getRequestedDeviceInfo() {
        return requestedDeviceInfo;
    }
}
