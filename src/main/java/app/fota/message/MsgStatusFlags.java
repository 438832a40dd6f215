/*
 * Walks a received status body in order. It reads a version byte, then a byte whose high nibble
 * flags the left side and low nibble the right. A short follows when the version is 2 or more,
 * then a byte and four ints for each flagged side.
 */
package app.fota.message;

import java.nio.ByteBuffer;

public final class MsgStatusFlags extends MessagePacket {

    public MsgStatusFlags(byte[] data) {
        super(data);

        ByteBuffer byteBuffer = getBodyBuffer();
        byte statusVersion = byteBuffer.get();
        int appNumByte = byteBuffer.get();
        // A nibble counts only when it equals 1, so 0x11 flags both sides and 0x21 flags only the
        // right.
        boolean left_valid = (byte) ((appNumByte & 240) >> 4) == 1;
        boolean right_valid = (byte) (appNumByte & 15) == 1;
        if (statusVersion >= 2) {
            byteBuffer.getShort();
        }
        if (left_valid) {
            byteBuffer.get();
            byteBuffer.getInt();
            byteBuffer.getInt();
            byteBuffer.getInt();
            byteBuffer.getInt();
        }
        if (right_valid) {
            byteBuffer.get();
            byteBuffer.getInt();
            byteBuffer.getInt();
            byteBuffer.getInt();
            byteBuffer.getInt();
        }
    }
}
