package binary;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading helpers for a firmware binary: a header of magic number, total size and entry count,
 * then id, crc, offset and size of each entry, every field a little-endian 32-bit unsigned value.
 */
public final class WFotaBinaryFile {
    public static final int MAGIC_NUMBER = 0xCAFECAFE;

    private WFotaBinaryFile() {
    }

    public static long readUInt(InputStream in) throws IOException {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("unexpected end of file");
            }
            value |= ((long) b) << (8 * i);
        }
        return value;
    }

    public static void closeQuietly(Closeable closeable) {
        feature.PopcornUtil.closeQuietly(closeable);
    }
}
