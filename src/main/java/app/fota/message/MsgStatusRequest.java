package app.fota.message;

/**
 * Asks the earbuds for their extended status, which they send back under the same id.
 */
public final class MsgStatusRequest extends MessagePacket {

    public MsgStatusRequest() {
        super((byte) 0x29);
    }
}
