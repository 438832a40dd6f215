package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.core.fota.util.Fota2BinaryFile;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import app.fota.message.WFota2DownloadData;
import model.FotaBinaryEntry;

/**
 * FOTA 2 download data. Received: the earbuds ask for a number of fragments from an offset. Sent:
 * one fragment of the current entry, laid out as WFota2DownloadData lays it out.
 */
public class MsgFota2DownloadData extends Msg {
    public int mReqeustPacketNum;
    public long mReceivedOffset;
    private Fota2BinaryFile mBinaryFile;
    private int mEntryId;
    private long mOffset;
    private int mMtuSize;

    public MsgFota2DownloadData(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getRecvDataByteBuffer();
        mReceivedOffset = byteBuffer.getInt() & 0xffffffffL;
        mReqeustPacketNum = byteBuffer.get() & 0xff;
    }

    /**
     * The last argument asks for an acknowledged send, as the FOTA 2 fragments are.
     */
    public MsgFota2DownloadData(Fota2BinaryFile binaryFile, int entryId, long offset, int mtuSize, boolean ack) {
        super((byte) -67, ack);
        mBinaryFile = binaryFile;
        mEntryId = entryId;
        mOffset = offset;
        mMtuSize = mtuSize;
    }

    public long getOffset() {
        return mOffset;
    }

    public boolean isLastFragment() {
        return mOffset + mMtuSize >= getEntry().size;
    }

    private FotaBinaryEntry getEntry() {
        for (FotaBinaryEntry entry : (List<FotaBinaryEntry>) mBinaryFile.mEntries) {
            if (entry.id == mEntryId) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public byte[] getData() {
        return WFota2DownloadData.fragmentData((File) mBinaryFile.mBinaryFile, getEntry(), mOffset, mMtuSize);
    }
}
