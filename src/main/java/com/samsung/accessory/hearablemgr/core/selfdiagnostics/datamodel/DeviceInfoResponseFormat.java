/*
 * Holds one answer to a client's deviceInfo request: the caller sets the request type, the message
 * id and the one value asked for, and the other string fields stay null.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

import com.samsung.accessory.hearablemgr.ApplicationModel;

/**
 * Answer to "deviceInfo": only the requested value is set, so the JSON leaves the others out.
 */
public class DeviceInfoResponseFormat {
    private String requestType;
    /**
     * An int, so it has no unset state: it reads 0 until setMessageId stores the caller's id.
     */
    private int messageId;
    private String modelFullNumber;
    private String modelNumber;
    private String modelName;
    private String deviceVersion;
    private String budsBtAddr;
    private String serialRight;
    private String serialLeft;
    private String cradleSN;
    private String cradleVersion;

    public void setRequestType() {
        requestType = "deviceInfo";
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setModelFullNumber(String modelFullNumber) {
        this.modelFullNumber = modelFullNumber;
    }

    /**
     * Takes no argument: modelNumber is filled from ApplicationModel.MODEL_NAME, and setModelName
     * below fills modelName from ApplicationModel.DEVICE_NAME.
     */
    public void setModelNumber() {
        modelNumber = ApplicationModel.MODEL_NAME;
    }

    public void setModelName() {
        modelName = ApplicationModel.DEVICE_NAME;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * Stores into budsBtAddr; the field name differs from the setter's name, as with
     * setCradleSerialNumber and cradleSN.
     */
    public void setBudsBtAddress(String budsBtAddr) {
        this.budsBtAddr = budsBtAddr;
    }

    public void setSerialRight(String serialRight) {
        this.serialRight = serialRight;
    }

    public void setSerialLeft(String serialLeft) {
        this.serialLeft = serialLeft;
    }

    public void setCradleSerialNumber(String cradleSN) {
        this.cradleSN = cradleSN;
    }

    public void setCradleVersion(String cradleVersion) {
        this.cradleVersion = cradleVersion;
    }
}
