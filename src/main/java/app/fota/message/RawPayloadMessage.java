package app.fota.message;

/**
 * Message that carries only a raw payload.
 */
public final class RawPayloadMessage extends MessagePacket {

    public final byte[] data;

    public RawPayloadMessage(byte messageId, byte[] data) {
        super(messageId);

        this.data = data;
    }

    @Override
    public final byte[] getData() {
        // Returns the array passed to the constructor as is, not a copy.
        return data;
    }

}
