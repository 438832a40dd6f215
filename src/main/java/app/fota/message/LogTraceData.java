package app.fota.message;

/**
 * Asks for a part of the trace log; LogDataMessage holds the layout.
 */
public final class LogTraceData extends LogDataMessage {

    public LogTraceData(int offset, int length) {
        super((byte) 0x35, offset, length);
    }

    public LogTraceData(byte[] frame) {
        super(frame);
    }
}
