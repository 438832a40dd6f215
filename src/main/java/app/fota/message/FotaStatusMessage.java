/*
 * Reads code from byte 4 of the whole packet array, not from the body buffer; getData returns
 * null.
 */
package app.fota.message;

/**
 * Message carrying a single status code.
 */
public final class FotaStatusMessage extends MessagePacket {

    public final int code;
    
    public FotaStatusMessage(byte[] data) {
        super(data);

        code = data[4];
    }

    @Override
    public final byte[] getData() {
        return null;
    }
}
