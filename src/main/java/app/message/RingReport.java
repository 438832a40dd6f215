package app.message;

import com.bumptech.glide.d_2;
import com.google.gson.JsonObject;
import fmm.FmmBaseModel;

/**
 * Reports the result of a "RING" command for the left and right side.
 * <ul>
 * <li>A result code of 0 is reported as "success".</li>
 * <li>Any other result code is reported as "fail".</li>
 * </ul>
 */
public final class RingReport extends FmmBaseModel {

    /**
     * int fields default to 0, so an unset side reports success.
     */
    public int leftCode;
    public int rightCode;

    public String result2 = "fail";

    /**
     * Constructs a "RING" report.
     *
     * @param deviceName the device name field
     */
    public RingReport(String deviceName) {
        super("RING", deviceName, 0);
    }

    /**
     * Builds the data object for this message from the codes of both sides.
     *
     * @return one field that represents a JSON object with left and right.
     */
    @Override
    public JsonObject buildData() {
        JsonObject left = new JsonObject();
        // Only code 0 maps to success. For example, leftCode 2 gives "fail" with result_code 2.
        left.addProperty("result", leftCode == 0 ? "success" : "fail");
        left.addProperty("result_code", leftCode);
        left.addProperty("status", d_2.w());

        JsonObject right = new JsonObject();
        right.addProperty("result", rightCode == 0 ? "success" : "fail");
        right.addProperty("result_code", rightCode);
        right.addProperty("status", d_2.E());

        JsonObject detail = new JsonObject();
        // Both sides are always added here, without the d_2.x() and d_2.F() checks.
        detail.add("left", left);
        detail.add("right", right);

        JsonObject data = new JsonObject();
        data.add("detail", detail);

        return data;
    }

}
