package app.fota.message;

import java.nio.ByteBuffer;

import app.command.FragmentUtils;

public final class MsgFotaUpdated extends MessagePacket {
    public int status;
    public int oneResult;
    public int updateId;
    public int zeroResult;

    public MsgFotaUpdated() {
        super((byte) -77, true);
    }

    public MsgFotaUpdated(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();

        this.updateId = byteBuffer.get();
        if (this.updateId == 0) {
            this.zeroResult = byteBuffer.get();
        } else if (this.updateId == 1) {
            this.oneResult = byteBuffer.get();
        } else {
            FragmentUtils.logInt("UpdateId is : ", this.updateId, "Popcorn_MsgWFotaUpdated");
        }
        this.status = byteBuffer.get();
    }

    @Override
    public final byte[] getData() {
        return new byte[]{1, 0};
    }
}
