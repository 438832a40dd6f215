/*
 * Outgoing message with id 0xa7 whose payload is the 8-byte timestamp, written into its own buffer
 * in the worker's order, followed by the offset as an int.
 */
package app.fota.message;

import app.popcorn.PopcornWorker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TimestampMessage extends MessagePacket {

    public final long timestamp;
    public final int offset;

    public TimestampMessage(int offset, long timestamp) {
        super((byte) 0xa7);
        this.timestamp = timestamp;
        this.offset = offset;
    }

    @Override
    public final byte[] getData() {
        final PopcornWorker worker = new PopcornWorker(ByteOrder.LITTLE_ENDIAN);
        final ByteBuffer bytes = ByteBuffer.allocate(Long.SIZE / Byte.SIZE); // 64bit == 8byte
        // The order must be set before putLong, because a ByteBuffer defaults to big-endian.
        bytes.order((ByteOrder) worker.owner);
        bytes.putLong(timestamp);

        worker.appendBytes(bytes);
        worker.putInt(offset); // 4 Bytes
        return worker.toByteArray();
    }
}
