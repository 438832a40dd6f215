package app.fota.message;

/**
 * Asks for a part of the core dump; LogDataMessage holds the layout.
 */
public final class LogCoreDumpData extends LogDataMessage {

    public LogCoreDumpData(int offset, int length) {
        super((byte) 0x32, offset, length);
    }

    public LogCoreDumpData(byte[] frame) {
        super(frame);
    }
}
