package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Asks for a part of the trace log, given its offset and size; the earbuds answer with fragments of
 * it, each a 32-bit offset followed by the bytes.
 */
public final class LogTraceData extends MessagePacket {

    public int offset;
    public int length;
    public byte[] data;

    public LogTraceData(int offset, int length) {
        super((byte) 0x35);
        this.offset = offset;
        this.length = length;
    }

    public LogTraceData(byte[] frame) {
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
