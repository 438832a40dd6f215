package app.message;

import com.bumptech.glide.d_2;
import com.google.gson.JsonObject;
import fmm.FmmBaseModel;

/**
 * A result report for the "SET_DEVICE_INFO" command.
 * */
public final class DeviceInfoReport extends FmmBaseModel {

    public int leftCode;
    public int rightCode;

    /**
     * A non-zero code marks the report as failed. Each side takes the given
     * code when d_2 reports it as set, otherwise the code 1.
     *
     * @param code the result code, 0 meaning success
     * @param deviceName the name field inside data
     * @param mac the value for the extra field
     */
    public DeviceInfoReport(
            int code, String deviceName, String mac
    ) {
        super("SET_DEVICE_INFO", deviceName);

        // Only a non-zero code writes result and resultCode. Code 0 leaves them unchanged.
        if (code != 0) {
            result = "fail";
            resultCode = code;
        }

        extra = mac;

        // A side whose check is false gets code 1 and reports fail even when code is 0. For
        // example, code 0 with d_2.F() false gives right "fail" and code 1.
        leftCode = d_2.x() ? code : 1;
        rightCode = d_2.F() ? code : 1;
    }

    /**
     * Builds the data object for this message from the codes of both sides.
     *
     * @return one field that represents a JSON object with left and right.
     */
    @Override
    public JsonObject buildData() {
        JsonObject left = new JsonObject();
        left.addProperty("result", leftCode == 0 ? "success" : "fail");
        left.addProperty("result_code", leftCode);

        JsonObject right = new JsonObject();
        right.addProperty("result", rightCode == 0 ? "success" : "fail");
        right.addProperty("result_code", rightCode);

        JsonObject detail = new JsonObject();
        // Both sides are always present, since absent sides already carry code 1.
        detail.add("left", left);
        detail.add("right", right);

        JsonObject data = new JsonObject();
        data.add("detail", detail);

        return data;
    }

}
