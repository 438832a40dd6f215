package app.fota.message;

import android.util.Log;

import app.model2.Window2;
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
     * The binary file: owner is the File, data the list of its entries (index id, count crc,
     * start offset in the file, end size), as MsgEqualizerBands announces them.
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

    public final Window2 getEntry(int id) {
        for (Window2 entry : (List<Window2>) binaryFile.data) {
            if (entry.index == id) {
                return entry;
            }
        }
        return null;
    }

    public final boolean isLastFragment() {
        return offset + mtu >= getEntry(entryId).end;
    }

    @Override
    public final byte[] getData() {
        Window2 entry = getEntry(entryId);
        byte[] fragment = new byte[(int) Math.max(0, Math.min(mtu, entry.end - offset))];
        try (RandomAccessFile file = new RandomAccessFile((File) binaryFile.owner, "r")) {
            file.seek(entry.start + offset);
            file.readFully(fragment);
        } catch (IOException e) {
            Log.e("Popcorn_MsgWFotaDownloadData", "getData() : " + e);
        }
        return ByteBuffer.allocate(5 + fragment.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) entryId).putInt((int) offset).put(fragment).array();
    }
}
