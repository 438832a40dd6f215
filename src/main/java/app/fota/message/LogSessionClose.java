package app.fota.message;

/**
 * Closes the log session. The answer carries one result byte, 0 when accepted.
 */
public final class LogSessionClose extends MessagePacket {

    public boolean accepted;

    public LogSessionClose() {
        super((byte) 0x3b);
    }

    public LogSessionClose(byte[] data) {
        super(data);
        accepted = data[4] == 0;
    }
}
