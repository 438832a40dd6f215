/*
 * Keeps the first data byte of a received frame, frame byte 4.
 */
package app.fota.message;

public final class MsgByteStatus extends MessagePacket {

    public final byte value;

    public MsgByteStatus(byte[] data) {
        super(data);
        this.value = data[4];
    }
}
