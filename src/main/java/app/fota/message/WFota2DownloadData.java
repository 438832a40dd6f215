package app.fota.message;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import model.DownloadEntry;
import model.FotaBinaryEntry;

/**
 * FOTA 2 download data. Received: the earbuds ask for count fragments from a 32-bit base offset.
 * Sent: one fragment of an entry, laid out as WFotaDownloadData lays out FOTA 1's.
 */
public final class WFota2DownloadData extends MessagePacket {
    public DownloadEntry fotaFile;
    public int entryId;
    public long entryOffset;
    public int mtu;
    public long baseOffset;
    public int count;

    public WFota2DownloadData(DownloadEntry fotaFile, int entryId, long offset, int mtu) {
        super((byte) -67);
        this.fotaFile = fotaFile;
        this.entryId = entryId;
        this.entryOffset = offset;
        this.mtu = mtu;
    }

    public WFota2DownloadData(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        this.baseOffset = byteBuffer.getInt() & 0xffffffffL;
        this.count = byteBuffer.get() & 0xff;
    }

    public final FotaBinaryEntry getEntry(int id) {
        for (FotaBinaryEntry entry : (List<FotaBinaryEntry>) fotaFile.mEntries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public final byte[] getData() {
        FotaBinaryEntry entry = getEntry(entryId);
        return WFotaDownloadData.fragmentData((File) fotaFile.mBinaryFile, entry.id, entry.offset, entry.size, entryOffset, mtu);
    }
}
