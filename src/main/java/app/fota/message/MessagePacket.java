package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class MessagePacket {
    public final byte id;
    public byte[] payload;
    public boolean ack;
    public boolean response;

    public MessagePacket(byte id) {
        this.id = id;
    }

    public MessagePacket(byte id, boolean ack) {
        this.id = id;
        this.ack = ack;
    }

    public MessagePacket(byte[] data) {
        this.payload = data;
        int payIdx = ((payload[2] & 0xff) << 8) + (payload[1] & 0xff);
        this.response = (payIdx & 0x2000) != 0;
        this.ack = (payIdx & 0x1000) != 0;
        this.id = payload[3];
    }

    public byte[] getBody() {
        if (this.payload == null) {
            return null;
        }
        return Arrays.copyOfRange(payload, 4, payload.length - 2 - 1);
    }

    public ByteBuffer getBodyBuffer() {
        byte[] payload = this.payload;
        if (payload == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(payload, 4, payload.length - 2 - 1 - 4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer;
    }

    public byte[] getData() {
        return null;

    }

    // frame: 0xFD, length and flag bytes, id, data, CRC-16, 0xDD
    public final byte[] toFrame() {
        byte[] byteData = getData();
        int payloadIdx = (byteData == null ? 0 : byteData.length) + 1 + 2;
        int frameLength = payloadIdx + 3 + 1;

        byte[] frame_arr = new byte[frameLength];

        frame_arr[0] = -3;
        frame_arr[frameLength - 1] = -35;

        int lengthField = payloadIdx & 0x3ff;
        byte[] header = new byte[2];
        header[0] = (byte) lengthField;
        header[1] = (byte) (lengthField >> 8);

        if (this.response) {
            header[1] = (byte) (header[1] | 32);
        }

        if (this.ack) {
            header[1] = (byte) (header[1] | 16);
        }
        frame_arr[1] = header[0];
        frame_arr[2] = header[1];

        byte[] packet = new byte[payloadIdx];

        packet[0] = this.id;
        if (byteData != null) {
            System.arraycopy(byteData, 0, packet, 1, byteData.length);
        }

        int crcLength = payloadIdx - 2;
        int crc = 0;
        for (int k = 0; k < crcLength; k++) {
            crc = com.bumptech.glide.c_2.d[(crc >> 8 ^ packet[k]) & 0xff] ^ crc << 8;
        }
        int crc2 = crc & 65535;

        packet[crcLength] = (byte) (crc2 & 255);
        packet[payloadIdx - 1] = (byte) ((crc2 >> 8) & 255);
        System.arraycopy(packet, 0, frame_arr, 3, payloadIdx);
        return frame_arr;
    }
}
