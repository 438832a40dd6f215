/*
 * Reads one flag from frame byte 4, the first data byte; only the value 1 counts as true.
 */
package app.fota.message;

public final class MsgSingleFlagStatus extends MessagePacket {
    public final boolean flag;

    public MsgSingleFlagStatus(byte[] data) {
        super(data);
        boolean z = false;
        if (data[4] == 1) {
            z = true;
        }
        this.flag = z;
    }
}
