/*
 * Reads a received progress report, or builds an acknowledgement with id 0xB3 and the ack flag set
 * whose data is the bytes 1, 0.
 */
package app.fota.message;

import java.nio.ByteBuffer;

import app.command.FragmentUtils;

public final class MsgFotaUpdated extends MessagePacket {
    public int reason;
    public int state;
    public int updateId;
    public int percent;

    public MsgFotaUpdated() {
        super((byte) -77, true);
    }

    public MsgFotaUpdated(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();

        // An id of 0 is followed by a percent byte and an id of 1 by a state byte, each then by
        // the reason; for any other id the very next byte is read as the reason. Bytes are signed,
        // so values over 127 read as negative.
        this.updateId = byteBuffer.get();
        if (this.updateId == 0) {
            this.percent = byteBuffer.get();
        } else if (this.updateId == 1) {
            this.state = byteBuffer.get();
        } else {
            FragmentUtils.logInt("UpdateId is : ", this.updateId, "Popcorn_MsgWFotaUpdated");
        }
        this.reason = byteBuffer.get();
    }

    @Override
    public final byte[] getData() {
        return new byte[]{1, 0};
    }
}
