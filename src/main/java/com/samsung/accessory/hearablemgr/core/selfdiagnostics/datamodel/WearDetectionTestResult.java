package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Result of the wear check: each side "wear" or "notWear", and "normal" only when both are worn.
 */
public class WearDetectionTestResult {
    private String result;
    private String rightState;
    private String leftState;

    public void setResult(String result) {
        this.result = result;
    }

    public void setRightState(String rightState) {
        this.rightState = rightState;
    }

    public void setLeftState(String leftState) {
        this.leftState = leftState;
    }
}
