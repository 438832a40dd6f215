package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import model.FotaBinaryEntry;
import model.FotaFileInfo;

/**
 * Opens a FOTA 2 transfer. Sent: the number of entries of the binary file, then each entry's id
 * byte, 32-bit size and 32-bit CRC, as WFotaSession announces FOTA 1 entries. Received: one
 * error code byte, 0 when the earbuds accept the file.
 */
public final class WFota2Open extends MessagePacket {
    public FotaFileInfo fotaFile;
    public int errorCode;

    public WFota2Open(FotaFileInfo fotaFile) {
        super((byte) -69);
        this.fotaFile = fotaFile;
    }

    public WFota2Open(byte[] data) {
        super(data);
        this.errorCode = getBodyBuffer().get();
    }

    @Override
    public final byte[] getData() {
        List<FotaBinaryEntry> entries = (List<FotaBinaryEntry>) fotaFile.mEntries;
        ByteBuffer buffer = ByteBuffer.allocate(1 + entries.size() * 9).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) entries.size());
        for (FotaBinaryEntry entry : entries) {
            buffer.put((byte) entry.id).putInt((int) entry.size).putInt(entry.crc);
        }
        return buffer.array();
    }
}
