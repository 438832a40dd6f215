/*
 * Collects the fields of one sell-out report by writing each setter's argument straight into the
 * matching field of vo, with no checks, so null or empty values are stored as given.
 * AccessoryObject later hands this same vo to DeviceVOJson to form the request body.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import feature.DeviceVO;

/**
 * What the sell-out report tells of the earbuds and the phone; the values are kept in a DeviceVO,
 * the form the report is sent in.
 */
public class AccessoryVO {
    /**
     * Created with the object and never replaced, so every setter writes into the one DeviceVO
     * that AccessoryObject reads.
     */
    public final DeviceVO vo = new DeviceVO();

    public void setBTAddress(String value) {
        vo.bluetoothAddress = value;
    }

    public void setClientVersion(String value) {
        vo.clientVersion = value;
    }

    public void setCountryIso(String value) {
        vo.countryIso = value;
    }

    public void setCustomerCode(String value) {
        vo.customerCode = value;
    }

    public void setDeviceHostModelID(String value) {
        vo.deviceHostModelId = value;
    }

    public void setDeviceHostModelOS(String value) {
        vo.deviceHostModelOs = value;
    }

    public void setDeviceID(String value) {
        vo.deviceId = value;
    }

    public void setEulaVersion(String value) {
        vo.eulaVersion = value;
    }

    public void setFingerPrint(String value) {
        vo.fingerPrint = value;
    }

    public void setFwVersion(String value) {
        vo.fwVersion = value;
    }

    public void setMccByNetwork(String value) {
        vo.mccByNetwork = value;
    }

    public void setMccBySim(String value) {
        vo.mccBySim = value;
    }

    public void setMncByNetwork(String value) {
        vo.mncByNetwork = value;
    }

    public void setMncBySim(String value) {
        vo.mncBySim = value;
    }

    public void setModelName(String value) {
        vo.modelName = value;
    }

    /**
     * Kept in its own field apart from setDeviceID, so setting one ID never changes the other.
     */
    public void setSecondDeviceID(String value) {
        vo.secondDeviceId = value;
    }

    public void setSerialNumber(String value) {
        vo.serialNumber = value;
    }

    /**
     * The time arrives as text and is stored unchanged; no format is imposed here.
     */
    public void setTimeStamp(String value) {
        vo.timeStamp = value;
    }

    public void setUniqueNumber(String value) {
        vo.uniqueNumber = value;
    }
}
