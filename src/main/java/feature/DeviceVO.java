/*
 * Mutable holder for the device, network, version and consent details sent in a sell-out report;
 * the caller fills the fields one by one. Although it extends JSONObject, the fields are plain
 * Java fields and are never stored as JSON entries. DeviceVOJson does that mapping, so a field
 * added here is not sent until it is mapped there too.
 */
package feature;

import org.json.JSONObject;

public final class DeviceVO extends JSONObject {
    public String modelName;
    public String deviceId;
    public String secondDeviceId;
    public String customerCode;
    public String uniqueNumber;
    public String serialNumber;
    public String mccByNetwork;
    public String mncByNetwork;
    public String mccBySim;
    public String mncBySim;
    public String fingerPrint;
    public String fwVersion;
    public String clientVersion;
    public String eulaVersion;
    public String countryIso;
    public String deviceHostModelId;
    public String deviceHostModelOs;
    public String bluetoothAddress;
    public String timeStamp;
    public String token;

    /**
     * Replaces JSONObject's JSON text with a debug listing of all twenty fields under m-prefixed
     * labels that differ from the wire keys. The listing includes token, which DeviceVOJson does
     * not serialize.
     */
    @Override
    public String toString() {
        return "DeviceVO{" +
                "mModelName='" + modelName + '\''  +
                ", mDeviceID='" + deviceId + '\''  +
                ", mSecondDeviceID='" + secondDeviceId + '\''  +
                ", mCustomerCode='" + customerCode + '\''  +
                ", mUniqueNumber='" + uniqueNumber + '\''  +
                ", mSerialNumber='" + serialNumber + '\''  +
                ", mMccByNetwork='" + mccByNetwork + '\''  +
                ", mMncByNetwork='" + mncByNetwork + '\''  +
                ", mMccBySim='" + mccBySim + '\''  +
                ", mMncBySim='" + mncBySim + '\''  +
                ", mFingerPrint='" + fingerPrint + '\''  +
                ", mFwVersion='" + fwVersion + '\''  +
                ", mClientVersion='" + clientVersion + '\''  +
                ", mEulaVersion='" + eulaVersion + '\''  +
                ", mCountryIso='" + countryIso + '\''  +
                ", mDeviceHostModelID='" + deviceHostModelId + '\''  +
                ", mDeviceHostModelOS='" + deviceHostModelOs + '\''  +
                ", mBTAddress='" + bluetoothAddress + '\''  +
                ", mTimeStamp='" + timeStamp + '\''  +
                ", mToken='" + token + '\''  +
                '}';
    }
}
