package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Result of the latest-software test: the earbuds' and the companion apps' update state
 * ("latest", "old" or "failed"), and "normal" only when both are latest.
 */
public class LatestSoftwareTestResultResponseFormat {
    private String result;
    private String deviceUpdateStatus;
    private String wearableUpdateStatus;

    public void setResultStatus(String result) {
        this.result = result;
    }

    public void setDeviceUpdateStatus(String deviceUpdateStatus) {
        this.deviceUpdateStatus = deviceUpdateStatus;
    }

    public void setWearableUpdateStatus(String wearableUpdateStatus) {
        this.wearableUpdateStatus = wearableUpdateStatus;
    }
}
