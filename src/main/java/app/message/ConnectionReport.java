package app.message;

import com.bumptech.glide.d_2;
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

        // left enters detail only when d_2.x() is true, and right only when d_2.F() is true. With
        // both false, detail stays empty.
        if (d_2.x())
            detail.add("left", left);

        if (d_2.F())
            detail.add("right", right);

        JsonObject data = new JsonObject();
        // This is the connected flag given at construction, not a value read from d_2.
        data.addProperty("connected", connected);
        data.add("detail", detail);

        return data;
    }

}
