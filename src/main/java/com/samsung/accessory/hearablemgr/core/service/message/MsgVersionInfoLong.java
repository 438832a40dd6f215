/*
 * Parses a left and right version report from a fixed layout of 44 bytes. The layout is two
 * unsigned hardware bytes, then two 20-byte software-version strings, then two unsigned tsp bytes.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgVersionInfoLong extends Msg {
    /**
     * This is the width of each software-version field. The constructor allocates the same 20
     * bytes as a literal.
     */
    private static final int LENGTH_SW_VERSION = 20;
    private static final String TAG = "Popcorn_MsgVersionInfoLong";
    public int hwVersionL;
    public int hwVersionR;
    public String swVersionL;
    public String swVersionR;
    public int tspVersionL;
    public int tspVersionR;

    public MsgVersionInfoLong(byte[] data) {
        super(data);
        try {
            ByteBuffer byteBuffer = getRecvDataByteBuffer();
            this.hwVersionL = ByteUtil.toU8(byteBuffer.get());
            this.hwVersionR = ByteUtil.toU8(byteBuffer.get());
            // One array serves both strings because each bulk get overwrites all 20 bytes before
            // they are converted.
            byte[] temp = new byte[20];
            byteBuffer.get(temp);
            this.swVersionL = toString(temp);
            byteBuffer.get(temp);
            this.swVersionR = toString(temp);
            this.tspVersionL = ByteUtil.toU8(byteBuffer.get());
            this.tspVersionR = ByteUtil.toU8(byteBuffer.get());
            Log.d(TAG, "hwVersionL = " + this.hwVersionL + ", hwVersionR = " + this.hwVersionR + ", swVersionL = " + this.swVersionL + ", swVersionR = " + this.swVersionR + ", tspVersionL = " + this.tspVersionL + ", tspVersionR = " + this.tspVersionR);
        } catch (Throwable t) {
            // On a short payload, fields read before the failure keep their values and later ones
            // stay 0 or null.
            Log.e(TAG, "Exception : " + t.getMessage());
        }
    }

    // Reads a zero-terminated string from a fixed-size field
    private static String toString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (b == 0) {
                break;
            }
            // Each byte is cast straight to a char. For example, the bytes 'A', '1', 0, 'X' yield
            // "A1".
            sb.append((char) b);
        }
        return sb.toString();
    }
}
