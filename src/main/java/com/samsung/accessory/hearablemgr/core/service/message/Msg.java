package com.samsung.accessory.hearablemgr.core.service.message;

import app.fota.message.MessagePacket;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

/**
 * An SPP message of the earbuds. It is framed as MessagePacket frames it, so a Msg goes out
 * through the same toFrame() and a received frame keeps its raw bytes in payload.
 */
public class Msg extends MessagePacket {
    private static final String TAG = "Popcorn_Msg";

    public Msg(byte id) {
        super(id);
    }

    public Msg(byte id, boolean ack) {
        super(id, ack);
    }

    public Msg(byte[] data) {
        super(data);
    }

    /**
     * Index of the first data byte in a received frame: after 0xFD, the two length and flag bytes
     * and the id.
     */
    public int getDataStartIndex() {
        return 4;
    }

    /**
     * Little-endian view of the received data, without the CRC and the closing 0xDD.
     */
    public ByteBuffer getRecvDataByteBuffer() {
        return getBodyBuffer();
    }

    /**
     * Builds the message a received frame carries, by its id, for the ids StateManager reads a
     * second time; other ids come back as a plain Msg. A frame that fails the checks of MessagePacket.isValidFrame, or
     * whose data is too short for its class, gives null and is dropped.
     */
    public static Msg fromFrame(byte[] frame) {
        if (!isValidFrame(frame)) {
            return null;
        }
        try {
            switch (frame[3]) {
                case 0x26: // debug data: the versions of both buds
                    return new MsgVersionInfoLong(frame);
                case 0x29:
                    return new MsgExtendedStatusUpdated(frame);
                case 0x77:
                    return new MsgNoiseControlsUpdate(frame);
                case -127: // 0x81
                    return new MsgAmbientModeUpdated(frame);
                default:
                    return new Msg(frame);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "fromFrame() : dropped " + String.format("%02X", frame[3]) + " : " + e);
            return null;
        }
    }
}
