package app.fota.message;

/**
 * Opens a log session on the earbuds. The answer carries one result byte, 0 when accepted.
 */
public final class LogSessionOpen extends MessagePacket {

    public boolean accepted;

    public LogSessionOpen() {
        super((byte) 0x3a);
    }

    public LogSessionOpen(byte[] data) {
        super(data);
        accepted = data[4] == 0;
    }
}
