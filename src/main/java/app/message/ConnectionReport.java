package app.message;

import com.google.gson.JsonObject;
import fmm.FmmBaseModel;

/**
 * A "CONNECTION" message that reports the given connected state together with
 * the status of both sides.
 * */
public final class ConnectionReport extends FmmBaseModel {

    public final boolean connected;

    public ConnectionReport(String deviceName, boolean connected) {
        super("CONNECTION", deviceName);
        this.connected = connected;
    }

    /**
     * Builds the data object for this message from the status of both sides
     * and the connected state.
     *
     * @return an object with the connected state and the detail of both sides.
     */
    @Override
    public JsonObject buildData() {

        JsonObject data = new JsonObject();
        // This is the connected flag given at construction, not a value read from d_2.
        data.addProperty("connected", connected);
        data.add("detail", StatusReport.bothSidesDetail());

        return data;
    }

}
