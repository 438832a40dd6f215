package app.fota.message;

import java.nio.ByteBuffer;

/**
 * Asks for the size of the core dump. The answer holds the total size, the number of fragments
 * and the fragment size: a 32-bit and two 16-bit values.
 */
public final class LogCoreDumpStart extends MessagePacket {

    public int size;
    public int count;
    public int interval;

    public LogCoreDumpStart() {
        super((byte) 0x31);
    }

    public LogCoreDumpStart(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        size = byteBuffer.getInt();
        count = byteBuffer.getShort() & 0xffff;
        interval = byteBuffer.getShort() & 0xffff;
    }
}
