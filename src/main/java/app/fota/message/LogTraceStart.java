package app.fota.message;

import java.nio.ByteBuffer;

/**
 * Asks for the trace log. The answer holds the total size, the number of fragments, the fragment
 * size, the side (above 0 for left) and whether that bud is the master.
 */
public final class LogTraceStart extends MessagePacket {

    public int size;
    public int count;
    public int interval;
    public int side;
    public boolean master;

    public LogTraceStart() {
        super((byte) 0x34);
    }

    public LogTraceStart(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        size = byteBuffer.getInt();
        count = byteBuffer.getShort() & 0xffff;
        interval = byteBuffer.getShort() & 0xffff;
        side = byteBuffer.get();
        master = byteBuffer.get() == 1;
    }
}
