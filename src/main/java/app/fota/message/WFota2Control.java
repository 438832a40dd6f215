package app.fota.message;

/**
 * The FOTA 2 control message; WfotaControlMessage holds its layout under the same id.
 */
public final class WFota2Control extends WfotaControlMessage {

    public WFota2Control(int controlId, int value) {
        super(controlId, value);
    }

    public WFota2Control(byte[] data) {
        super(data);
    }
}
