package app.fota.message;

import app.command.FragmentUtils;
import app.popcorn.PopcornWorker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wfota control message
 */
public class WfotaControlMessage extends MessagePacket {

    public final int controlId;
    public int mtu;
    public int entryId;

    /**
     * Only control ids 0 and 1 keep a value. Any other id is logged and the value is dropped.
     */
    public WfotaControlMessage(int controlId, int value) {
        super((byte) 0xbc, true);
        this.controlId = controlId;

        if (controlId == 0) {
            // value is capped at 650
            final int max = 650;
            // For example, 900 becomes 650, while negative values pass unchanged.
            mtu = value > max ? max : value;

        } else if (controlId == 1) {
            entryId = value;
        } else {
            FragmentUtils.logInt("ControlID is : ", controlId, "Popcorn_MsgWFotaControl");
        }
    }

    /**
     * The device's control message: the id byte, then a 16-bit value for ids 0 and 1, read as
     * the outgoing form writes it.
     */
    public WfotaControlMessage(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        controlId = byteBuffer.get();
        if (controlId == 0) {
            // The MTU is capped at 650 here too, as MsgWFota2Control caps it.
            mtu = Math.min(byteBuffer.getShort(), 650);
        } else if (controlId == 1) {
            entryId = byteBuffer.getShort();
        } else {
            FragmentUtils.logInt("ControlID is : ", controlId, "Popcorn_MsgWFotaControl");
        }
    }

    @Override
    public final byte[] getData() {
        // Payload is the id byte followed by a 16-bit value for ids 0 and 1. Other ids send only
        // the id byte, and the short cast truncates values outside that range.
        final PopcornWorker popcornWorker = new PopcornWorker(ByteOrder.LITTLE_ENDIAN);

        popcornWorker.addByte((byte) controlId);
        if (controlId == 0) {
            popcornWorker.putShort((short) mtu);
        } else if (controlId == 1) {
            popcornWorker.putShort((short) entryId);
        } else {
            FragmentUtils.logInt("ControlID is : ", controlId, "Popcorn_MsgWFotaControl");
        }
        return popcornWorker.toByteArray();
    }

}
