/*
 * Decodes a received control message with the same layout as the versioned variant: the first byte
 * picks the kind, then comes a 16-bit MTU for kind 0 or a 16-bit id for kind 1. The no-argument
 * constructor builds an outgoing message whose payload is fixed.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgWFotaControl
        extends Msg {
    public static final int CONTROL_ID_READY_TO_DOWNLOAD = 1;
    public static final int CONTROL_ID_SEND_MTU = 0;
    private static final String TAG = "Popcorn_MsgWFotaControl";
    public int mControlID;
    public int mId;
    public int mMtuSize;

    public MsgWFotaControl(final byte[] data) {
        super(data);
        final ByteBuffer recvDataByteBuffer = this.getRecvDataByteBuffer();
        final byte value = recvDataByteBuffer.get();
        this.mControlID = value;
        if (this.mControlID == 0) {
            // Unlike the versioned variant, the MTU is stored as read with no upper cap.
            this.mMtuSize = recvDataByteBuffer.getShort();
        } else if (this.mControlID == 1) {
            this.mId = recvDataByteBuffer.getShort();
        } else {
            Log.d("Popcorn_MsgWFotaControl", "ControlID is : " + this.mControlID);
        }
    }

    public MsgWFotaControl() {
        super((byte) -79, true);
    }

    @Override
    public byte[] getData() {
        // These two bytes are sent whatever the fields hold, since getData never reads them.
        return new byte[]{0, 0};
    }
}
