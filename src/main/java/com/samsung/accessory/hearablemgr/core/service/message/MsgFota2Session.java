package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.core.fota.util.Fota2BinaryFile;

import java.util.List;

import app.fota.message.WFota2DownloadData;
import model.FotaBinaryEntry;

/**
 * Opens a FOTA 2 session: sends the entries of the binary file; the earbuds answer with one error
 * code byte, 0 when the file is accepted.
 */
public class MsgFota2Session extends Msg {
    public int mErrorCode;
    private Fota2BinaryFile mBinaryFile;

    public MsgFota2Session(Fota2BinaryFile binaryFile) {
        super((byte) -69);
        mBinaryFile = binaryFile;
    }

    public MsgFota2Session(byte[] data) {
        super(data);
        mErrorCode = getRecvDataByteBuffer().get();
    }

    @Override
    public byte[] getData() {
        return WFota2DownloadData.entriesData((List<FotaBinaryEntry>) mBinaryFile.mEntries);
    }
}
