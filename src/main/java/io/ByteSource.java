package io;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of a response body, read once.
 */
public class ByteSource {

    public final InputStream stream;

    public ByteSource(InputStream stream) {
        this.stream = stream;
    }

    public void close() throws IOException {
        stream.close();
    }
}
