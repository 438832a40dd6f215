package app.fota.message;

import android.util.Log;

import app.model2.WFotaEntry;
import app.popcorn.PopcornWorker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * FOTA 1 download data. Sent: one fragment of an entry of the binary file, as the entry id, its
 * 32-bit offset and at most an MTU of bytes. Received: the entry id and the offset the earbuds
 * took in.
 */
public final class WFotaDownloadData extends MessagePacket {
    /**
     * The binary file: owner is the File, data the list of its entries, as WFotaSession announces
     * them.
     */
    public PopcornWorker binaryFile;
    public int entryId;
    public long offset;
    public int mtu;
    public long receivedOffset;

    public WFotaDownloadData(PopcornWorker binaryFile, int entryId, long offset, int mtu) {
        super((byte) -78);
        this.binaryFile = binaryFile;
        this.entryId = entryId;
        this.offset = offset;
        this.mtu = mtu;
    }

    public WFotaDownloadData(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        this.entryId = byteBuffer.get();
        this.receivedOffset = byteBuffer.getInt() & 0xffffffffL;
    }

    public final WFotaEntry getEntry(int id) {
        for (WFotaEntry entry : (List<WFotaEntry>) binaryFile.data) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    public final boolean isLastFragment() {
        return offset + mtu >= getEntry(entryId).size;
    }

    @Override
    public final byte[] getData() {
        WFotaEntry entry = getEntry(entryId);
        return fragmentData((File) binaryFile.owner, entryId, entry.offset, entry.size, offset, mtu);
    }

    /**
     * One fragment of the entry that lies at entryStart in the binary file, entrySize bytes long:
     * the entry id, the offset within the entry and the bytes from there, at most mtu of them and
     * none past the entry's end. FOTA 2 sends its fragments in the same layout.
     */
    public static byte[] fragmentData(File binaryFile, int entryId, long entryStart, long entrySize, long offset, int mtu) {
        byte[] fragment = new byte[(int) Math.max(0, Math.min(mtu, entrySize - offset))];
        try (RandomAccessFile file = new RandomAccessFile(binaryFile, "r")) {
            file.seek(entryStart + offset);
            file.readFully(fragment);
        } catch (IOException e) {
            Log.e("Popcorn_MsgWFotaDownloadData", "getData() : " + e);
        }
        return ByteBuffer.allocate(5 + fragment.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) entryId).putInt((int) offset).put(fragment).array();
    }
}
