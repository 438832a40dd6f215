/*
 * Appends raw bytes to an in-memory stream through chainable puts that each return this. array()
 * copies out everything written so far, so it can be called more than once while later puts keep
 * appending.
 */
package com.samsung.accessory.hearablemgr.common.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Collects the data bytes of an outgoing message. Numbers are written little-endian, the order in
 * which received messages are read.
 */
public class BufferBuilder {
    private final ByteArrayOutputStream mStream = new ByteArrayOutputStream();

    public BufferBuilder put(byte b) {
        mStream.write(b);
        return this;
    }

    private BufferBuilder put(byte[] bytes) {
        mStream.write(bytes, 0, bytes.length);
        return this;
    }

    public BufferBuilder putShort(short s) {
        // For example, putShort((short) 0x1234) writes 0x34 and then 0x12.
        return put(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(s).array());
    }

    public BufferBuilder putInt(int i) {
        return put(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
    }

    public BufferBuilder putLong(long l) {
        return put(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(l).array());
    }

    public byte[] array() {
        return mStream.toByteArray();
    }
}
