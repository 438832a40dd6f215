package app.message;

import com.bumptech.glide.d_2;
import com.google.gson.JsonObject;
import fmm.FmmBaseModel;

/**
 * Reports the result of a given command for each side.
 * <p>
 * Both results default to "fail" with result code 4 until the fields are set.
 * </p>
 * */
public final class ResultReport extends FmmBaseModel {
    
    /**
     * These defaults stand until a caller sets the fields, so an unset side reports fail with code
     * 4.
     */
    public String leftResult = "fail";
    public String rightResult = "fail";
    
    public int leftResultCode = 4;
    public int rightResultCode = 4;

    /**
     * Constructs an out msg for a command.
     *
     * @param deviceName the device name field
     * @param command the command used as event name
     */
    public ResultReport(String deviceName, String command) {
        super(command, deviceName);
    }

    /**
     * Builds the data object for this message from the results and result codes
     * of both sides.
     *
     * @return one field that represents a JSON object with left and right.
     */
    @Override
    public JsonObject buildData() {
        JsonObject detailLeft = new JsonObject();
        detailLeft.addProperty("result", leftResult);
        detailLeft.addProperty("result_code", leftResultCode);
        // Status is read from d_2 when the data is built, separately from the result fields.
        detailLeft.addProperty("status", d_2.w());

        JsonObject detailRight = new JsonObject();
        detailRight.addProperty("result", rightResult);
        detailRight.addProperty("result_code", rightResultCode);
        detailRight.addProperty("status", d_2.E());

        JsonObject detail = new JsonObject();

        // Unlike RingReport, a side appears in detail only when its d_2 check is true, so a set
        // result can still be left out.
        if (d_2.x())
            detail.add("left", detailLeft);

        if (d_2.F())
            detail.add("right", detailRight);

        JsonObject data = new JsonObject();
        data.add("detail", detail);

        return data;
    }

}
