package app.message;

import com.bumptech.glide.d_2;
import com.google.gson.p_2;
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
    public p_2 buildData() {

        p_2 left = new p_2();
        left.d("sn", d_2.y());
        left.b(d_2.x());

        left.c("battery", d_2.v());
        left.c("status", d_2.w());

        p_2 right = new p_2();
        right.d("sn", d_2.G());
        right.b(d_2.F());

        right.c("battery", d_2.D());
        right.c("status", d_2.E());

        p_2 detail = new p_2();

        // left enters detail only when d_2.x() is true, and right only when d_2.F() is true. With
        // both false, detail stays empty.
        if (d_2.x())
            detail.a("left", left);

        if (d_2.F())
            detail.a("right", right);

        p_2 data = new p_2();
        // This is the connected flag given at construction, not a value read from d_2.
        data.b(connected);
        data.a("detail", detail);

        return data;
    }

}
