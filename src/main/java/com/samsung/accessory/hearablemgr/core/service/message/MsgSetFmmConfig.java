/*
 * Serves both directions of the Fmm config exchange. The public constructor wraps a caller-built
 * BufferBuilder whose bytes become the payload. The package-private constructor parses the reply
 * and stores its first payload byte in response.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

import seccompat.android.util.Log;

public class MsgSetFmmConfig extends Msg {
    private static final String TAG = "Popcorn_MsgSetFmmConfig";
    public BufferBuilder fmmConfigData;
    public int response;

    public MsgSetFmmConfig(BufferBuilder fmmConfigData) {
        super((byte) -84, false);
        this.response = 1;
        this.fmmConfigData = fmmConfigData;
    }

    MsgSetFmmConfig(byte[] dataArray) {
        super(dataArray);
        this.response = 1;
        // The reply's first byte replaces the default of 1. An empty payload throws here because
        // nothing catches the exception.
        this.response = getRecvDataByteBuffer().get();
        Log.d(TAG, "MSG_ID_SET_FMM_CONFIG: response:  " + this.response);
    }

    public int getResponse() {
        return this.response;
    }

    @Override
    public byte[] getData() {
        return this.fmmConfigData.array();
    }
}
