/*
 * Outgoing message with id 0xbb whose payload is whatever bytes the wrapped RequestModel returns
 * from toBytes when getData is called.
 */
package app.fota.message;

import app.model2.RequestModel;

public final class DeviceRequestMessage extends MessagePacket {

    public final RequestModel request;

    public DeviceRequestMessage(RequestModel request) {
        super((byte) 0xbb);
        this.request = request;
    }

    @Override
    public final byte[] getData() {
        return request.toBytes();
    }

}
