package app.message;

import com.google.gson.JsonObject;
import fmm.FmmBaseModel;

/**
 * Tells the finder service that the earbuds with the given address were removed. The event alone
 * says it, so no data is built.
 */
public final class RemoveMessage extends FmmBaseModel {

    public RemoveMessage(String deviceName) {
        super("REMOVE", deviceName);
    }

    @Override
    public JsonObject buildData() {
        return null;
    }
}
