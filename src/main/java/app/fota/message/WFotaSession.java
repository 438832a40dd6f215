/*
 * Builds and reads the FOTA 1 session message under id -80. Sent, it announces each entry of the
 * binary file; received, the earbuds answer with a state byte and then an error code byte.
 */
package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import app.model2.WFotaEntry;
import app.popcorn.PopcornWorker;

public final class WFotaSession extends MessagePacket {
    public int errorCode;
    public PopcornWorker binaryFile;
    public int state;

    public WFotaSession(PopcornWorker binaryFile) {
        super((byte) -80);
        this.binaryFile = binaryFile;
    }

     /**
      * The body must hold both bytes in this order, state first.
      */
     public WFotaSession(byte[] data) {
        super(data);
        ByteBuffer bodyBuffer = getBodyBuffer();
        this.state = bodyBuffer.get();
        this.errorCode = bodyBuffer.get();
    }

    @Override
    public final byte[] getData() {
        // Layout in little-endian: one count byte, then per entry its id byte, 32-bit size and
        // 32-bit CRC. Two entries make 1 + 2 × 9 = 19 bytes.
        PopcornWorker writer = new PopcornWorker(ByteOrder.LITTLE_ENDIAN);
        List<WFotaEntry> entries = (List<WFotaEntry>) binaryFile.data;
        // The entry count is cast to one byte, so it is written as a single byte.
        writer.addByte((byte) entries.size());
        for (WFotaEntry entry : entries) {
            writer.addByte((byte) entry.id);
            writer.putInt((int) entry.size);
            writer.putInt(entry.crc);
        }
        return writer.toByteArray();
    }
}
