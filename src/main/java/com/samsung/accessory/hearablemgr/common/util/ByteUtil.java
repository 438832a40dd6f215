package com.samsung.accessory.hearablemgr.common.util;

/**
 * Byte helpers for the earbuds' messages. Multi-byte counters are read with the first byte most
 * significant, as MsgBatteryCycle's registers are; a byte holding both buds keeps the left one in
 * its high nibble.
 */
public class ByteUtil {

    private ByteUtil() {
    }

    public static int toU8(byte b) {
        return b & 0xff;
    }

    public static int toInt(byte[] bytes) {
        return (int) toLong(bytes);
    }

    public static long toLong(byte[] bytes) {
        long result = 0;
        for (byte b : bytes) {
            result = (result << 8) | (b & 0xff);
        }
        return result;
    }

    public static int valueOfLeft(byte b) {
        return (b & 0xf0) >> 4;
    }

    public static int valueOfRight(byte b) {
        return b & 0x0f;
    }

    public static String toHexString(byte b) {
        return String.format("0x%02X", b);
    }

    /**
     * Space-separated hex, "null" for no array.
     */
    public static String toString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }
}
