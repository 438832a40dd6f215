/*
 * Outgoing message with id 0xb9 whose payload is always the single byte 1.
 */
package app.fota.message;

public final class EnableMessage extends MessagePacket {

    public EnableMessage() {
        super((byte) 0xb9, true);
    }

    @Override
    public final byte[] getData() {
        return new byte[]{(byte) 0x1};
    }
}
