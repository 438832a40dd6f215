/*
 * Reads two flags from frame bytes 4 and 5, each true only when its byte is exactly 1.
 */
package app.fota.message;

public final class MsgDualFlagStatus extends MessagePacket {

    public final boolean leftFlag;
    public final boolean rightFlag;

    public MsgDualFlagStatus(byte[] data) {
        super(data);
        this.leftFlag = data[4] == 1;
        this.rightFlag = data[5] == 1;
    }
}
