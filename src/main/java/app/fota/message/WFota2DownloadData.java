package app.fota.message;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import model.DownloadEntry;
import model.FotaBinaryEntry;

/**
 * FOTA 2 download data. Received: the earbuds ask for count fragments from a 32-bit base offset.
 * Sent: one fragment of an entry, as the entry id, its 32-bit offset and at most an MTU of bytes
 * read from the binary file.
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
        return fragmentData((File) fotaFile.mBinaryFile, getEntry(entryId), entryOffset, mtu);
    }

    /**
     * The announcement of a binary file's entries: their count, then id, size and CRC of each.
     */
    public static byte[] entriesData(List<FotaBinaryEntry> entries) {
        ByteBuffer buffer = ByteBuffer.allocate(1 + entries.size() * 9).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) entries.size());
        for (FotaBinaryEntry entry : entries) {
            buffer.put((byte) entry.id).putInt((int) entry.size).putInt(entry.crc);
        }
        return buffer.array();
    }

    /**
     * One fragment of an entry: the entry id, the offset within the entry and the bytes from
     * there, at most mtu of them and none past the entry's end.
     */
    public static byte[] fragmentData(File binaryFile, FotaBinaryEntry entry, long offset, int mtu) {
        byte[] fragment = new byte[(int) Math.max(0, Math.min(mtu, entry.size - offset))];
        try (RandomAccessFile file = new RandomAccessFile(binaryFile, "r")) {
            file.seek(entry.offset + offset);
            file.readFully(fragment);
        } catch (IOException e) {
            Log.e("Popcorn_MsgWFotaDownloadData", "getData() : " + e);
        }
        return ByteBuffer.allocate(5 + fragment.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) entry.id).putInt((int) offset).put(fragment).array();
    }
}
