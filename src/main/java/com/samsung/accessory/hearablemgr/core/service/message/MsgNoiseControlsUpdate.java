/*
 * Parses an incoming message whose payload holds two single-byte values, a noise-controls update
 * followed by a wearing state, read in that order from the receive buffer.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgNoiseControlsUpdate extends Msg {
    public static final String TAG = "Popcorn_MsgNoiseControlsUpdate";
    public int noiseControlsUpdate;
    public int wearingState;

    public MsgNoiseControlsUpdate(byte[] dataArray) {
        super(dataArray);
        try {
            ByteBuffer byteBuffer = getRecvDataByteBuffer();
            // Each get() returns a signed byte widened to int, so payload bytes 0x80 to 0xFF
            // arrive here as negative values.
            this.noiseControlsUpdate = byteBuffer.get();
            this.wearingState = byteBuffer.get();
            Log.d(TAG, "MsgNoiseControlsUpdate() : noiseControlsUpdate=" + ByteUtil.toHexString((byte) this.noiseControlsUpdate) + ", wearingState=" + ByteUtil.toHexString((byte) this.wearingState));
        } catch (Throwable t) {
            // Parsing failures such as a too-short payload are only logged, and any field not yet
            // read stays 0.
            Log.e(TAG, "MsgNoiseControlsUpdate() : Exception : " + t);
        }
    }
}
