/*
 * Reads two 64-bit counters, left then right, from a received frame, or builds a request with id
 * 0xCE and no data.
 */
package app.fota.message;

import java.nio.ByteBuffer;

import com.bumptech.glide.e_2;

public final class MsgBatteryCycle extends MessagePacket {
    public long batteryCycleL;
    public long batteryCycleR;

    public MsgBatteryCycle(byte[] data) {
        super(data);

        ByteBuffer bodyBuffer = getBodyBuffer();

        byte[] registers = new byte[8];
        // Takes the first 8 body bytes; a body shorter than 16 bytes throws here, and fromFrame
        // then drops the frame.
        for (int i = 0; i < 8; i++) {
            registers[i] = bodyBuffer.get();
        }

        long resultL = 0;
        for (int i = 0; i < 8; i++) {
            // Assembled most significant byte first, whatever the buffer's little-endian order:
            // bytes ending in 01 2C give 300.
            resultL = (resultL << 8) | (registers[i] & 0xFF);
        }
        this.batteryCycleL = resultL;

        byte[] registers2 = new byte[8];
        for (int i = 0; i < 8; i++) {
            registers2[i] = bodyBuffer.get();
        }

        long resultR = 0;
        for (int i = 0; i < 8; i++) {
            resultR = (resultR << 8) | (registers2[i] & 0xFF);
        }

        this.batteryCycleR = resultR;
        e_2.r("Popcorn_MsgBatteryCycle", "batteryCycleL: " + this.batteryCycleL + " ;batteryCycleR: " + this.batteryCycleR);

    }

    public MsgBatteryCycle() {
        super((byte) -50);
    }
}
