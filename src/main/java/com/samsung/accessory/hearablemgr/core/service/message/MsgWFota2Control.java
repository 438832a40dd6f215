/*
 * Reads or builds a control message whose first byte selects its kind: kind 0 carries a 16-bit MTU
 * capped at 650, kind 1 carries a 16-bit id, and any other kind is only logged and carries no
 * payload. The byte-array constructor decodes a received message through the buffer supplied by
 * Msg, the int constructor prepares an outgoing one, and getData writes the same layout back.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgWFota2Control
        extends Msg {
    public static final int CONTROL_ID_READY_TO_DOWNLOAD = 1;
    public static final int CONTROL_ID_SEND_MTU = 0;
    private static final String TAG = "Popcorn_MsgWFotaControl";
    public int mControlID;
    public int mId;
    public int mMtuSize;

    public MsgWFota2Control(final byte[] data) {
        super(data);
        final ByteBuffer recvDataByteBuffer = this.getRecvDataByteBuffer();
        final byte value = recvDataByteBuffer.get();
        this.mControlID = value;
        if (this.mControlID == 0) {
            final short mtuSize = recvDataByteBuffer.getShort();
            // The short is signed and is capped after the read, so 1024 becomes 650, while 512 is
            // kept.
            if ((this.mMtuSize = (short) mtuSize) > 650) {
                this.mMtuSize = 650;
            }
        } else if (this.mControlID == 1) {
            this.mId = (short) recvDataByteBuffer.getShort();
        } else {
            Log.d("Popcorn_MsgWFotaControl", "ControlID is : " + this.mControlID);
        }
    }

    /**
     * The second argument is the MTU when the control ID is 0, the id when it is 1, and is dropped
     * for any other control ID.
     */
    public MsgWFota2Control(final int mControlID, final int mtuSizeOrId) {
        super((byte) -68, true);
        this.mControlID = mControlID;
        if (this.mControlID == 0) {
            this.mMtuSize = mtuSizeOrId;
            if (mtuSizeOrId > 650) {
                this.mMtuSize = 650;
            }
        } else if (this.mControlID == 1) {
            this.mId = mtuSizeOrId;
        } else {
            Log.d("Popcorn_MsgWFotaControl", "ControlID is : " + this.mControlID);
        }
    }

    @Override
    public byte[] getData() {
        final BufferBuilder bufferBuilder = new BufferBuilder();
        bufferBuilder.put((byte) this.mControlID);
        if (this.mControlID == 0) {
            // The cast keeps only the low 16 bits, which always hold a capped MTU of at most 650,
            // whereas an id of 70000 would be sent as 4464.
            bufferBuilder.putShort((short) this.mMtuSize);
        } else if (this.mControlID == 1) {
            bufferBuilder.putShort((short) this.mId);
        } else {
            Log.d("Popcorn_MsgWFotaControl", "ControlID is : " + this.mControlID);
        }
        // For an unknown control ID the result holds just the single ID byte.
        return bufferBuilder.array();
    }
}
