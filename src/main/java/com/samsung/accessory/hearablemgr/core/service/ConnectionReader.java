package com.samsung.accessory.hearablemgr.core.service;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what the earbuds send over the serial link, cuts it into frames (0xFD, two length and
 * flag bytes, the counted id, data and CRC, 0xDD) and hands each to CoreService on its worker
 * thread. It runs until the link's stream ends or is closed.
 */
public final class ConnectionReader extends Thread {
    private final ServiceHolder holder;

    public ConnectionReader(ServiceHolder holder) {
        super("spp_connection_reader@" + holder.hashCode());
        this.holder = holder;
        holder.connection = this;
    }

    @Override
    public void run() {
        InputStream in = this.holder.inputStream;
        CoreService service = this.holder.messageHandler.service;
        try {
            while (true) {
                final byte[] frame = readFrame(in);
                BudsLogManager.sendLogBytes(1, frame);
                com.bumptech.glide.e_2.a1("Popcorn_SppConnectionManager", "RECV-- : " + com.bumptech.glide.d_2.k0(frame));
                service.workerHandler.post(() -> service.onSppMessage(frame));
            }
        } catch (IOException e) {
            Log.w("Popcorn_SppConnectionManager", "read() : " + e);
        }
        // A reader left over from an earlier link must not drop the one that replaced it.
        if (in != null && this.holder.inputStream == in) {
            SppConnectionManager.disconnect(this.holder);
        }
    }

    /**
     * Bytes before a 0xFD are skipped. The length field decides how much is read; whether the
     * frame is whole and sound is left to the parser, which drops a bad one.
     */
    private static byte[] readFrame(InputStream in) throws IOException {
        int b;
        do {
            b = in.read();
            if (b < 0) {
                throw new EOFException("end of stream");
            }
        } while (b != 0xFD);
        int low = readByte(in);
        int high = readByte(in);
        int payloadLength = ((high << 8) | low) & 0x3ff;
        byte[] frame = new byte[payloadLength + 4];
        frame[0] = (byte) 0xFD;
        frame[1] = (byte) low;
        frame[2] = (byte) high;
        for (int i = 3; i < frame.length; i++) {
            frame[i] = (byte) readByte(in);
        }
        return frame;
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("end of stream");
        }
        return b;
    }

    /**
     * Drops the link this reader serves.
     */
    public void close() {
        SppConnectionManager.disconnect(this.holder);
    }
}
