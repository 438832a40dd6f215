package app.message;

import com.bumptech.glide.d_2;
import com.google.gson.JsonObject;
import fmm.FmmBaseModel;

/**
 * An Out Message that represents a status (or status-like) report.
 *
 * <p>
 * If constructed using a mode, the event name is chosen as follows:
 * </p>
 * <p>
 * <strong>2</strong> <strong>Mode</strong> - "RINGSTATUS".
 * </p>
 * <p>
 * <strong>3</strong> <strong>Mode</strong> - "STATUS_CHANGE".
 * </p>
 * <p>
 * <strong>Any other</strong> <strong>Mode</strong> - "CONNECTIONCHECK".
 * </p>
 * <p>
 * In these modes the data holds the status of both sides.
 * If constructed using an event, the event name is the given one and no data is built.
 * </p>
 */
public final class StatusReport extends FmmBaseModel {

    public final int mode;

    /**
     * Constructs an out message using the given event as the event name.
     *
     * @param event the event for the event name field
     * @param deviceName the device name field
     */
    public StatusReport(String event, String deviceName) {
        super(event, deviceName, 0);
        // Mode 1 marks an event-based report, and buildData returns null for it. The mode
        // constructor given 1 also gets no data, though its name is CONNECTIONCHECK.
        this.mode = 1;
    }

    /**
     * Constructs an out message using the given mode index.
     *
     * @param mode the mode index; 2 and 3 select their own event names, any other value "CONNECTIONCHECK"
     * @param deviceName the device name field
     */
    public StatusReport(int mode, String deviceName) {
        // For example, mode 2 gives RINGSTATUS, 3 gives STATUS_CHANGE, and 0 or 7 give
        // CONNECTIONCHECK.
        super(mode == 2 ? "RINGSTATUS" : (mode == 3 ? "STATUS_CHANGE" : "CONNECTIONCHECK"), deviceName);
        this.mode = mode;
    }

    /**
     * Builds the data object for this message from the status of both sides.
     *
     * @return null for an event-based report, else an object with the status
     *         and the detail of both sides
     */
    @Override
    public JsonObject buildData() {

        return switch (mode) {
            case 1 -> null; // event-based reports carry no data

            default -> { // mode - 0, 2, 3 and any other
                JsonObject data = new JsonObject();
                data.addProperty("connected", d_2.u());
                data.add("detail", bothSidesDetail());

                yield data;
            }

        };
    }

    /**
     * The detail of both sides: each side object is always built, but enters detail only when its
     * check is true, d_2.x() for left and d_2.F() for right. With both false, detail stays empty.
     */
    static JsonObject bothSidesDetail() {
        JsonObject left = new JsonObject();
        left.addProperty("sn", d_2.y());
        left.addProperty("connected", d_2.x());
        left.addProperty("battery", d_2.v());
        left.addProperty("status", d_2.w());

        JsonObject right = new JsonObject();
        right.addProperty("sn", d_2.G());
        right.addProperty("connected", d_2.F());
        right.addProperty("battery", d_2.D());
        right.addProperty("status", d_2.E());

        JsonObject detail = new JsonObject();

        if (d_2.x())
            detail.add("left", left);

        if (d_2.F())
            detail.add("right", right);

        return detail;
    }

}
