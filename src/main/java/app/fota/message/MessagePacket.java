/*
 * Encodes and decodes the framed messages exchanged with the earbuds. fromFrame checks a received
 * frame with isValidFrame and then picks a subclass by its id byte. That subclass's constructor
 * first runs MessagePacket(byte[]) to take the flags and id, then reads its own fields through
 * getBody or getBodyBuffer. An outgoing message is built from an id and an optional ack flag, and
 * toFrame wraps whatever getData returns, which subclasses override, into the same layout
 * isValidFrame checks. The length, flag and CRC handling in isValidFrame and toFrame must stay in
 * step with each other.
 */
package app.fota.message;

import app.command.FragmentUtils;
import app.popcorn.redirect.AmbientLevelMsg;
import app.popcorn.redirect.AmbientModeMsg;
import app.popcorn.redirect.TouchpadOptionMsg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class MessagePacket {
    /**
     * Message id, frame byte 3, the same byte fromFrame switches on.
     */
    public final byte id;
    /**
     * The whole received frame, start and end bytes included; it stays null for a packet built
     * from an id to be sent, so getBody and getBodyBuffer return null for those.
     */
    public byte[] payload;
    /**
     * Carried in bit 0x10 of frame byte 2, which is 0x1000 of the little-endian header word.
     */
    public boolean ack;
    /**
     * Carried in bit 0x20 of frame byte 2, which is 0x2000 of the header word.
     */
    public boolean response;

    public MessagePacket(byte id) {
        this.id = id;
    }

    public MessagePacket(byte id, boolean ack) {
        this.id = id;
        this.ack = ack;
    }

    /**
     * Does no checking of its own and needs at least four bytes; fromFrame runs isValidFrame
     * before calling it.
     */
    public MessagePacket(byte[] data) {
        this.payload = data;
        // Bytes 1 and 2 form a little-endian word whose low 10 bits are the length, with 0x2000 as
        // the response flag and 0x1000 as the ack flag; header bytes 0x05 0x30 give 0x3005,
        // meaning length 5 with both flags set.
        int payIdx = ((payload[2] & 0xff) << 8) + (payload[1] & 0xff);
        this.response = (payIdx & 0x2000) != 0;
        this.ack = (payIdx & 0x1000) != 0;
        this.id = payload[3];
    }

    public byte[] getBody() {
        if (this.payload == null) {
            return null;
        }
        // Drops the 4 leading bytes (start, header, id) and the 3 trailing ones (two CRC bytes and
        // the end byte); for a 9-byte frame it returns bytes 4 and 5.
        return Arrays.copyOfRange(payload, 4, payload.length - 2 - 1);
    }

    public ByteBuffer getBodyBuffer() {
        byte[] payload = this.payload;
        if (payload == null) {
            return null;
        }
        // Covers the same bytes as getBody without copying: position starts at 4 and the limit is
        // length - 3, so reading past the data throws BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.wrap(payload, 4, payload.length - 2 - 1 - 4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer;
    }

    /**
     * Returns no data by default, so toFrame writes only the id; subclasses that send data
     * override this.
     */
    public byte[] getData() {
        return null;

    }

    /**
     * The checks a received frame must pass before it is read: 0xFD first and 0xDD last, a length
     * field that counts exactly the id, data and CRC, and the CRC-16 toFrame() writes.
     */
    public static boolean isValidFrame(byte[] frame) {
        // A 7-byte frame is the shortest toFrame makes: start, two header bytes, id, two CRC bytes
        // and end; -3 and -35 are 0xFD and 0xDD as signed bytes.
        if (frame == null || frame.length < 7 || frame[0] != -3 || frame[frame.length - 1] != -35) {
            return false;
        }
        // Only the low 10 bits hold the length, so the flag bits above them are masked off.
        int payloadIdx = ((frame[2] & 0xff) << 8 | (frame[1] & 0xff)) & 0x3ff;
        if (payloadIdx != frame.length - 4) {
            return false;
        }
        int crc = 0;
        // Runs over the id and data, bytes 3 through length - 4, through the table c_2.d, the same
        // loop toFrame applies.
        for (int k = 3; k < frame.length - 3; k++) {
            crc = com.bumptech.glide.c_2.d[(crc >> 8 ^ frame[k]) & 0xff] ^ crc << 8;
        }
        // The CRC is stored low byte first, just before the end byte.
        return (crc & 65535) == ((frame[frame.length - 3] & 0xff) | (frame[frame.length - 2] & 0xff) << 8);
    }

    /**
     * Builds the message a received frame carries, by its id; ids without a class of their own
     * come back as a plain MessagePacket. A frame that fails isValidFrame, or whose data is too
     * short for its class, gives null and is dropped.
     */
    public static MessagePacket fromFrame(byte[] frame) {
        if (!isValidFrame(frame)) {
            return null;
        }
        try {
            // Ids 0x80 and up appear as negative case labels because frame[3] is a signed byte.
            switch (frame[3]) {
                case 0x29:
                    return new ExtendedStatusUpdated(frame);
                case 0x2a:
                    return new StatusUpdated(frame);
                case 0x31:
                    return new LogCoreDumpStart(frame);
                case 0x32:
                    return new LogCoreDumpData(frame);
                case 0x33:
                    return new LogCoredumpMessage(frame);
                case 0x34:
                    return new LogTraceStart(frame);
                case 0x35:
                    return new LogTraceData(frame);
                case 0x37:
                    return new LogRoleSwitch(frame);
                case 0x3a:
                    return new LogSessionOpen(frame);
                case 0x3b:
                    return new LogSessionClose(frame);
                case 0x50: // reset result
                    return new MsgEnabledState(frame);
                case 0x5f: // a setting redirected from the other bud; byte 4 names it
                    // The number passed along with the frame tells each of these three classes
                    // which of its two settings it holds.
                    switch (frame[4]) {
                        case -112: // lock touchpad
                            return new AmbientModeMsg(0, frame);
                        case -128: // ambient mode
                            return new AmbientModeMsg(1, frame);
                        case -124: // ambient sound level
                            return new AmbientLevelMsg(0, frame);
                        case -122: // equalizer type
                            return new AmbientLevelMsg(1, frame);
                        case -94: // find-my-earbuds mute
                            return new TouchpadOptionMsg(0, frame);
                        case -110: // touchpad options
                            return new TouchpadOptionMsg(1, frame);
                        default:
                            return new MessagePacket(frame);
                    }
                case 0x77: // noise controls updated
                    return new MsgByteStatus(frame);
                case -127: // 0x81 ambient mode updated
                case -102: // 0x9a voice wake-up listening status
                    return new MsgSingleFlagStatus(frame);
                case -119: // 0x89
                    return new MsgAmbientWearingStatus(frame);
                case -84: // 0xac
                    return new MsgSetFmmConfig(frame);
                case -83: // 0xad
                    return new ValueMessage(frame);
                case -80: // 0xb0
                    return new WFotaSession(frame);
                case -79: // 0xb1
                    return new WFotaControl(frame);
                case -78: // 0xb2
                    return new WFotaDownloadData(frame);
                case -77: // 0xb3
                    return new MsgFotaUpdated(frame);
                case -76: // 0xb4
                    return new FotaDeviceInfoSwVersion(frame);
                case -69: // 0xbb
                    return new WFota2Open(frame);
                case -68: // 0xbc
                    return new WFota2Control(frame);
                case -67: // 0xbd
                    return new WFota2DownloadData(frame);
                case -66: // 0xbe
                    return new WFota2Updated(frame);
                case -50: // 0xce
                    return new MsgBatteryCycle(frame);
                // An unlisted id still gives a plain packet, so the caller can read its id, flags
                // and body.
                default:
                    return new MessagePacket(frame);
            }
        } catch (RuntimeException e) {
            FragmentUtils.logError("fromFrame() : dropped : ", e, "Popcorn_MessagePacket");
            return null;
        }
    }

    // frame: 0xFD, length and flag bytes, id, data, CRC-16, 0xDD
    public final byte[] toFrame() {
        byte[] byteData = getData();
        // Length field value: the data plus the id byte plus two CRC bytes, so it is 3 when there
        // is no data.
        int payloadIdx = (byteData == null ? 0 : byteData.length) + 1 + 2;
        // Adds the start byte, the two header bytes and the end byte, so two data bytes give 5 + 4
        // = 9.
        int frameLength = payloadIdx + 3 + 1;

        byte[] frame_arr = new byte[frameLength];

        frame_arr[0] = -3;
        frame_arr[frameLength - 1] = -35;

        // Masked to 10 bits, so the data must stay within 1020 bytes for isValidFrame to accept
        // the frame.
        int lengthField = payloadIdx & 0x3ff;
        byte[] header = new byte[2];
        header[0] = (byte) lengthField;
        header[1] = (byte) (lengthField >> 8);

        if (this.response) {
            // 32 is 0x20, which MessagePacket(byte[]) reads back as the 0x2000 response bit.
            header[1] = (byte) (header[1] | 32);
        }

        if (this.ack) {
            // 16 is 0x10, which is read back as the 0x1000 ack bit.
            header[1] = (byte) (header[1] | 16);
        }
        frame_arr[1] = header[0];
        frame_arr[2] = header[1];

        // Holds the id, data and CRC, and is copied into the frame at offset 3 once the CRC is
        // filled in.
        byte[] packet = new byte[payloadIdx];

        packet[0] = this.id;
        if (byteData != null) {
            System.arraycopy(byteData, 0, packet, 1, byteData.length);
        }

        // The CRC covers only the id and data; the last two slots are kept for the CRC itself.
        int crcLength = payloadIdx - 2;
        int crc = 0;
        for (int k = 0; k < crcLength; k++) {
            crc = com.bumptech.glide.c_2.d[(crc >> 8 ^ packet[k]) & 0xff] ^ crc << 8;
        }
        int crc2 = crc & 65535;

        // Low byte first, matching the order isValidFrame reads back.
        packet[crcLength] = (byte) (crc2 & 255);
        packet[payloadIdx - 1] = (byte) ((crc2 >> 8) & 255);
        System.arraycopy(packet, 0, frame_arr, 3, payloadIdx);
        return frame_arr;
    }
}
