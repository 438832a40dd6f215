/*
 * Callbacks through which the firmware check and download tasks report their results. The version
 * request uses only onGetDeviceVersion and onCheckDeviceVersionFailed.
 */
package com.samsung.accessory.hearablemgr.core.fota.downloadutil;

public interface DeviceStubListener {
    void onGetDeviceVersion(DeviceStubData data);
    void onGetDeviceSwSize(long size);
    void onDownloadDeviceSwSuccess(String filePath, String fileName, long sizeInBytes);
    void onDownloadDeviceSwFail();
    void onCheckDeviceVersionFailed();
    void onCheckDeviceSwSizeFailed();
    void onUpdateDownloadingProgress(int progress);
}
