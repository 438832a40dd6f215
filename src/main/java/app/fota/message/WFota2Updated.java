package app.fota.message;

import java.nio.ByteBuffer;

import app.command.FragmentUtils;

/**
 * FOTA 2 progress and state. Received: the update id, then the percent (id 0) or the state (id
 * 1), then the reason byte. Sent: the acknowledgement of a state change.
 */
public final class WFota2Updated extends MessagePacket {
    public int updateId;
    public int percent;
    public int state;
    public int reason;

    public WFota2Updated() {
        super((byte) -66, true);
    }

    public WFota2Updated(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        this.updateId = byteBuffer.get();
        if (this.updateId == 0) {
            this.percent = byteBuffer.get();
        } else if (this.updateId == 1) {
            this.state = byteBuffer.get();
        } else {
            FragmentUtils.logInt("UpdateId is : ", this.updateId, "Popcorn_MsgWFota2Updated");
        }
        this.reason = byteBuffer.get();
    }

    @Override
    public final byte[] getData() {
        return new byte[]{1, 0};
    }
}
