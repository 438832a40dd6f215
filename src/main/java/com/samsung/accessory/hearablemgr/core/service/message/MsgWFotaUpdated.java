/*
 * Decodes an update message whose first byte chooses what follows: a percent byte for update ID 0
 * or a state byte for ID 1, then an error-code byte in every case. The no-argument constructor
 * builds an outgoing message with the fixed payload {1, 0}.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgWFotaUpdated
        extends Msg {
    private static final String TAG = "Popcorn_MsgWFotaUpdated";
    public static final int UPDATE_ID_PERCENT = 0;
    public static final int UPDATE_ID_STATE_CHANGED = 1;
    public int mErrorCode;
    public int mPercent;
    public int mState;
    public int mUpdateId;

    public MsgWFotaUpdated(final byte[] data) {
        super(data);
        final ByteBuffer recvDataByteBuffer = this.getRecvDataByteBuffer();
        final byte value = recvDataByteBuffer.get();
        this.mUpdateId = value;
        if (this.mUpdateId == 0) {
            // The byte is signed, so a raw value above 127 is stored as a negative number.
            this.mPercent = recvDataByteBuffer.get();
        } else if (this.mUpdateId == 1) {
            this.mState = recvDataByteBuffer.get();
        } else {
            Log.d("Popcorn_MsgWFotaUpdated", "UpdateId is : " + this.mUpdateId);
        }
        // The error code is read after the branch, so for an unknown update ID it comes from the
        // byte directly after the ID.
        this.mErrorCode = recvDataByteBuffer.get();
    }

    public MsgWFotaUpdated() {
        super((byte) -77, true);
    }

    @Override
    public byte[] getData() {
        return new byte[]{1, 0};
    }
}
