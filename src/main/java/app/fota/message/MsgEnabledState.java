/*
 * Builds a request with id 0x50 and no data, or reads a reply whose first data byte is 0 when
 * enabled and anything else otherwise.
 */
package app.fota.message;

public final class MsgEnabledState extends MessagePacket {
    public boolean enabled;

    public MsgEnabledState() {
        super((byte) 80);
    }

    public MsgEnabledState(byte[] data) {
        super(data);
        this.enabled = data[4] == 0;
    }
}
