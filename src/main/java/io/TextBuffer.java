package io;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Growable byte buffer for building short texts byte by byte.
 */
public final class TextBuffer {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public TextBuffer writeByte(int b) {
        bytes.write(b);
        return this;
    }

    /** Writes v in lowercase hex without leading zeros: 0x0db8 gives "db8", 0 gives "0". */
    public TextBuffer writeHexadecimal(long v) {
        byte[] hex = Long.toHexString(v).getBytes(StandardCharsets.US_ASCII);
        bytes.write(hex, 0, hex.length);
        return this;
    }

    /** Returns everything written so far and empties the buffer. */
    public String readUtf8() {
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return text;
    }
}
