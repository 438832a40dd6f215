package app.message;

import com.bumptech.glide.d_2;
import com.google.gson.p_2;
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
    public p_2 buildData() {
        p_2 left = new p_2();
        // Only code 0 maps to success. For example, leftCode 2 gives "fail" with result_code 2.
        left.d("result", leftCode == 0 ? "success" : "fail");
        left.c("result_code", leftCode);
        left.c("status", d_2.w());

        p_2 right = new p_2();
        right.d("result", rightCode == 0 ? "success" : "fail");
        right.c("result_code", rightCode);
        right.c("status", d_2.E());

        p_2 detail = new p_2();
        // Both sides are always added here, without the d_2.x() and d_2.F() checks.
        detail.a("left", left);
        detail.a("right", right);

        p_2 data = new p_2();
        data.a("detail", detail);

        return data;
    }

}
