/*
 * Wraps a one-byte setting under message id 0xba: the parse constructor reads the body's first
 * byte into value, while the outgoing form sends payload2.
 */
package app.fota.message;

import java.nio.ByteBuffer;

public final class ByteSettingMessage extends MessagePacket {

    public byte payload2;
    public int value;

    public ByteSettingMessage(byte[] data) {
        
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        value = byteBuffer.get();
    }

    @Override
    public final byte[] getData() {
        return new byte[]{payload2};
    }

    public ByteSettingMessage() {
        super((byte) 0xba, true);
        payload2 = 0;
    }
}
