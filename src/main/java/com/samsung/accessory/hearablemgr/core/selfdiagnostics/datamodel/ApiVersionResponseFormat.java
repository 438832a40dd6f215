package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Answer to "apiVersion": the version of the request format this service speaks.
 */
public class ApiVersionResponseFormat {
    private String requestType;
    private int messageId;
    private String apiVersion;

    public void setRequestType() {
        requestType = "apiVersion";
    }

    public void setMessageId() {
        messageId = 3002;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }
}
