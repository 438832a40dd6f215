package com.samsung.accessory.hearablemgr.core.service.message;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

/**
 * The FOTA 2 progress and state report; same layout as MsgWFotaUpdated under the FOTA 2 id.
 */
public class MsgFota2Updated extends Msg {
    private static final String TAG = "Popcorn_MsgFota2Updated";
    public int mErrorCode;
    public int mPercent;
    public int mState;
    public int mUpdateId;

    public MsgFota2Updated(byte[] data) {
        super(data);
        ByteBuffer recvDataByteBuffer = getRecvDataByteBuffer();
        mUpdateId = recvDataByteBuffer.get();
        if (mUpdateId == 0) {
            mPercent = recvDataByteBuffer.get();
        } else if (mUpdateId == 1) {
            mState = recvDataByteBuffer.get();
        } else {
            Log.d(TAG, "UpdateId is : " + mUpdateId);
        }
        mErrorCode = recvDataByteBuffer.get();
    }

    /**
     * The acknowledgement of a state change.
     */
    public MsgFota2Updated() {
        super((byte) -66, true);
    }

    @Override
    public byte[] getData() {
        return new byte[]{1, 0};
    }
}
