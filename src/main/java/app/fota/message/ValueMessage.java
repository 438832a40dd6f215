/*
 * The parsed form keeps the raw body bytes. The outgoing form, with id 0xad, sends level as one
 * byte, keeping only its low 8 bits.
 */
package app.fota.message;

/**
 * Request / Receive a value message
 */
public final class ValueMessage extends MessagePacket {

    public int level;
    public byte[] bytes;

    public ValueMessage(byte[] data) {
        super(data);
        
        bytes = getBody();
    }

    @Override
    public final byte[] getData() {
        return new byte[]{(byte) level};
    }

    public ValueMessage(int level) {
        super((byte) 0xad);
        this.level = level;
    }
}
