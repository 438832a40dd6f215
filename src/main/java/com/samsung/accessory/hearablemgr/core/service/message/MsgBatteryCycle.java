/*
 * Holds battery charge-cycle counts for the left and right earbuds. An instance is either built
 * from a single message id byte with no payload, or parsed from received data holding two
 * eight-byte values.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgBatteryCycle extends Msg {
    private static final String TAG = "Popcorn_MsgBatteryCycle";
    public long batteryCycleL;
    public long batteryCycleR;

    public MsgBatteryCycle() {
        super((byte) -50);
    }

    public MsgBatteryCycle(byte[] data) {
        super(data);
        // Payload bytes 0 to 7 become the left count and bytes 8 to 15 the right. Fewer than 16
        // remaining bytes makes ByteBuffer.get throw BufferUnderflowException.
        ByteBuffer dataBuf = getRecvDataByteBuffer();
        int index = 0;
        byte[] ccL = new byte[8];
        while (index < 8) {
            ccL[index] = dataBuf.get();
            index++;
        }
        this.batteryCycleL = ByteUtil.toLong(ccL);
        byte[] ccR = new byte[8];
        int j = 0;
        while (j < 8) {
            ccR[j] = dataBuf.get();
            j++;
        }
        this.batteryCycleR = ByteUtil.toLong(ccR);
        Log.d(TAG, "batteryCycleL: " + this.batteryCycleL + " ;batteryCycleR: " + this.batteryCycleR);
    }
}
