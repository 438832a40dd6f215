/*
 * Request body for a sell-out report. The constructor copies nineteen DeviceVO fields, all except
 * token, into a nested object under their wire key names, stores that object as this object's
 * single "deviceVO" entry, and keeps a reference to the source.
 */
package feature;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceVOJson extends JSONObject {
    public final DeviceVO deviceInfo;

    public DeviceVOJson(DeviceVO deviceInfo) {
        // With org.json, putting a null value removes the key, so unset fields are simply left
        // out. A JSONException is only printed, which can leave this object without its deviceVO
        // entry.
        try {
            JSONObject deviceVOJson = new JSONObject();
            deviceVOJson.put("deviceModelName", deviceInfo.modelName);
            deviceVOJson.put("deviceID", deviceInfo.deviceId);
            deviceVOJson.put("secondDeviceID", deviceInfo.secondDeviceId);
            deviceVOJson.put("customerCode", deviceInfo.customerCode);
            deviceVOJson.put("uniqueNumber", deviceInfo.uniqueNumber);
            deviceVOJson.put("serialNumber", deviceInfo.serialNumber);
            deviceVOJson.put("mccByNetwork", deviceInfo.mccByNetwork);
            deviceVOJson.put("mncByNetwork", deviceInfo.mncByNetwork);
            deviceVOJson.put("mccBySim", deviceInfo.mccBySim);
            deviceVOJson.put("mncBySim", deviceInfo.mncBySim);
            deviceVOJson.put("fingerPrint", deviceInfo.fingerPrint);
            deviceVOJson.put("fwVersion", deviceInfo.fwVersion);
            deviceVOJson.put("clientVersion", deviceInfo.clientVersion);
            deviceVOJson.put("eulaVersion", deviceInfo.eulaVersion);
            deviceVOJson.put("countryIso", deviceInfo.countryIso);
            deviceVOJson.put("deviceHostModelID", deviceInfo.deviceHostModelId);
            deviceVOJson.put("deviceHostModelOS", deviceInfo.deviceHostModelOs);
            // Some wire keys differ from the field names: bluetoothAddress becomes
            // accessoryBDAddress, and timeStamp becomes accessoryTimeStamp.
            deviceVOJson.put("accessoryBDAddress", deviceInfo.bluetoothAddress);
            deviceVOJson.put("accessoryTimeStamp", deviceInfo.timeStamp);
            put("deviceVO", deviceVOJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.deviceInfo = deviceInfo;
    }
}
