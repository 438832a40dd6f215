package app.fota.message;

/**
 * Asks the earbuds to hand the log dump over to the other bud. The answer's byte is 1 when the
 * other bud has logs to send.
 */
public final class LogRoleSwitch extends MessagePacket {

    public boolean requested;

    public LogRoleSwitch() {
        super((byte) 0x37);
    }

    public LogRoleSwitch(byte[] data) {
        super(data);
        requested = data[4] == 1;
    }
}
