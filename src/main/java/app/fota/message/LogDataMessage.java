package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Asks for a part of a log of the earbuds, given its offset and size; the earbuds answer with
 * fragments of it, each a 32-bit offset followed by the bytes. The core dump and the trace log
 * are read so, under their own ids.
 */
public class LogDataMessage extends MessagePacket {

    public int offset;
    public int length;
    public byte[] data;

    protected LogDataMessage(byte id, int offset, int length) {
        super(id);
        this.offset = offset;
        this.length = length;
    }

    protected LogDataMessage(byte[] frame) {
        super(frame);
        ByteBuffer byteBuffer = getBodyBuffer();
        offset = byteBuffer.getInt();
        data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data);
        length = data.length;
    }

    @Override
    public final byte[] getData() {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(offset).putInt(length).array();
    }
}
