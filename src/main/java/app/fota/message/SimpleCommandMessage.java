/*
 * Outgoing message with id 0xd3 that overrides no payload method.
 */
package app.fota.message;

public final class SimpleCommandMessage extends MessagePacket {

    public SimpleCommandMessage() {
        super((byte) 0xd3);
    }

}
