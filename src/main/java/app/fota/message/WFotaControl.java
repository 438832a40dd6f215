package app.fota.message;

import java.nio.ByteBuffer;

import app.command.FragmentUtils;

/**
 * FOTA 1 control. Received: the control id, then the MTU (id 0) or the entry to download (id 1)
 * as 16-bit values. Sent: the fixed acknowledgement {0, 0}.
 */
public final class WFotaControl extends MessagePacket {
    public int controlId;
    public int mtu;
    public int value;

    public WFotaControl() {
        super((byte) -79, true);
    }

    public WFotaControl(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        this.controlId = byteBuffer.get();
        if (this.controlId == 0) {
            this.mtu = byteBuffer.getShort();
        } else if (this.controlId == 1) {
            this.value = byteBuffer.getShort();
        } else {
            FragmentUtils.logInt("ControlID is : ", this.controlId, "Popcorn_MsgWFotaControl");
        }
    }

    @Override
    public final byte[] getData() {
        return new byte[]{0, 0};
    }
}
