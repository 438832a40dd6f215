package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Why a request failed; the only failure reported is the earbuds not being connected.
 */
public class ErrorDetails {
    private String errorCode;
    private String errorMessage;

    public void applyDefaults() {
        errorCode = "budsDisconnected";
        errorMessage = "Earbuds are not connected";
    }
}
