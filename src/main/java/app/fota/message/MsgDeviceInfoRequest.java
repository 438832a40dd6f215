package app.fota.message;

/**
 * Asks the earbuds for their debug data, the versions of both buds; the answer comes under the
 * same id.
 */
public final class MsgDeviceInfoRequest extends MessagePacket {

    public MsgDeviceInfoRequest() {
        super((byte) 0x26);
    }
}
