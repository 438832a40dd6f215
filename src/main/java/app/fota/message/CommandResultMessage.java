package app.fota.message;

/**
 * Message carrying a single result byte.
 */
public final class CommandResultMessage extends MessagePacket {

    public final byte result;

    public CommandResultMessage(byte[] data) {
        super(data);

        // The result is byte 4 of the raw frame, so the frame needs at least five bytes.
        result = data[4];
    }

}
