/*
 * Base for the result messages this plugin broadcasts to the package set on the Intent. Subclasses
 * supply a data payload through buildData. send then packs that payload, together with the
 * operation, uid, result and result code, into one JSON string inside a broadcast Intent. The
 * two-argument constructor picks the Intent action from the operation name, while the
 * three-argument one always uses OPERATION_RESPONSE. result and resultCode start as success and 0,
 * extra starts null, and all three stay mutable so they can be changed before send.
 */
package fmm;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.e_2;
import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;

public abstract class FmmBaseModel {
    public final String action;
    public final String deviceType;
    public String extra;
    public final String operation;
    public String result;
    public int resultCode;
    public final String uid;

    public abstract JsonObject buildData();

    /**
     * The int argument is never read and only selects this overload, which fixes the action to
     * OPERATION_RESPONSE whatever the operation is.
     */
    public FmmBaseModel(String operation, String uid, int i) {
        this.action = "com.samsung.android.fmm.OPERATION_RESPONSE";
        this.deviceType = "buds";
        this.operation = operation;
        this.uid = uid;
        this.result = "success";
        this.resultCode = 0;
    }

    public FmmBaseModel(String operation, String uid) {
        // Maps the operation name to a code that is used only to choose the action below, and an
        // unknown name gives -1. A null operation throws NullPointerException from the string
        // switch.
        int c;
        switch (operation) {
            case "MUTE-L":
                c = 8;
                break;
            case "MUTE-R":
                c = 9;
                break;
            case "REMOVE":
                c = 1;
                break;
            case "UPDATE":
                c = 0;
                break;
            case "STATUS_CHANGE":
                c = 4;
                break;
            case "CONNECTION":
                c = 2;
                break;
            case "RING":
                c = 7;
                break;
            case "GET_DEVICE_INFO":
                c = 5;
                break;
            case "RINGSTATUS":
                c = 3;
                break;
            case "CONNECTIONCHECK":
                c = 6;
                break;
            default:
                c = -1;
                break;
        }
        // Device state changes are broadcast as WD_CHANGED, everything else as an operation response
        String responseAction = (c == 0 || c == 1 || c == 2 || c == 3 || c == 4) ? "com.samsung.android.fmm.WD_CHANGED" : "com.samsung.android.fmm.OPERATION_RESPONSE";
        // For example, RING maps to 7 and gets OPERATION_RESPONSE, while REMOVE maps to 1 and gets
        // WD_CHANGED; an unknown name (-1) also gets OPERATION_RESPONSE.
        this.action = responseAction;
        this.deviceType = "buds";
        this.operation = operation;
        this.uid = uid;
        this.result = "success";
        this.resultCode = 0;
    }

    /**
     * This only delegates to send2, and both methods are final, so subclasses cannot change how
     * the broadcast is built.
     */
    public final void send(Context context) {
        send2(context);
    }

    public final void send2(Context context) {
        e_2.r("Popcorn_FmmBaseModel", "send()");
        Intent intent = new Intent(this.action);
        JsonObject json = new JsonObject();
        json.addProperty("type", this.deviceType);
        json.addProperty("operation", this.operation);
        json.addProperty("uid", this.uid);
        json.addProperty("result", this.result);
        json.addProperty("result_code", this.resultCode);
        // buildData runs on each send, so the payload reflects the subclass state at that moment,
        // and Gson stores a null return as JSON null.
        json.add("data", buildData());
        // The whole envelope travels as one JSON string under the result extra, and extra is
        // passed as its own string extra, which is null if it was never set.
        intent.putExtra("result", json.toString());
        intent.putExtra("extra", this.extra);
        intent.putExtra("plugin_package", context.getPackageName());
        intent.putExtra("plugin_receiver", FmmRequestReceiver.class.getName());
        intent.setPackage("com.samsung.android.fmm");
        if (Application.isDebuggable) {
            e_2.r("Popcorn_FmmBaseModel", "Intent Extra: extra=" + intent.getStringExtra("extra") + "|result=" + intent.getStringExtra("result"));
        }
        // The broadcast reaches only the package set above, and within it only receivers holding
        // the named permission.
        context.sendBroadcast(intent, "com.sec.android.permission.DSMLAWMO");
    }
}
