package earbuds;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Part of the earbuds stand-in (the earbuds are a device, which can't be had here): the frames of
 * their serial link, as the earbuds write and read them. A frame is 0xFD, a little-endian 16-bit
 * header (low 10 bits the count of id, data and CRC; 0x1000 marks an answer), the message id, its
 * data, the CRC-16/XMODEM of id and data (low byte first) and 0xDD.
 */
final class Frames {
    static final int START = 0xFD;
    static final int END = 0xDD;
    static final int FLAG_ANSWER = 0x1000;
    /**
     * Longest id, data and CRC the 10-bit length field can count.
     */
    static final int MAX_LENGTH = 0x3ff;

    private Frames() {
    }

    /**
     * CRC-16/XMODEM: polynomial 0x1021, initial value 0, no reflection.
     */
    static int crc16(byte[] bytes, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            crc ^= (bytes[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    static byte[] build(int id, byte[] data, boolean answer) {
        int length = 1 + data.length + 2;
        if (length > MAX_LENGTH) {
            throw new IllegalArgumentException("message 0x" + Integer.toHexString(id) + " too long: " + data.length);
        }
        int header = length | (answer ? FLAG_ANSWER : 0);
        byte[] frame = new byte[length + 4];
        frame[0] = (byte) START;
        frame[1] = (byte) header;
        frame[2] = (byte) (header >> 8);
        frame[3] = (byte) id;
        System.arraycopy(data, 0, frame, 4, data.length);
        int crc = crc16(frame, 3, 4 + data.length);
        frame[4 + data.length] = (byte) crc;
        frame[5 + data.length] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) END;
        return frame;
    }

    /**
     * The next frame the app sent, as its id followed by its data; null for a frame that is cut
     * short of its 0xDD or fails its CRC, which is dropped as the earbuds drop it. Bytes before a
     * 0xFD are skipped. EOFException when the link ends.
     */
    static byte[] read(InputStream in) throws IOException {
        int b;
        do {
            b = next(in);
        } while (b != START);
        int low = next(in);
        int high = next(in);
        int length = ((high << 8) | low) & MAX_LENGTH;
        ByteArrayOutputStream body = new ByteArrayOutputStream(length);
        for (int i = 0; i < length; i++) {
            body.write(next(in));
        }
        byte[] bytes = body.toByteArray();
        if (length < 3 || next(in) != END) {
            return null;
        }
        int crc = (bytes[length - 2] & 0xff) | (bytes[length - 1] & 0xff) << 8;
        if (crc16(bytes, 0, length - 2) != crc) {
            return null;
        }
        byte[] packet = new byte[length - 2];
        System.arraycopy(bytes, 0, packet, 0, packet.length);
        return packet;
    }

    private static int next(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("link closed");
        }
        return b;
    }
}
