/*
 * Decodes a response body's bytes as text in a caller-chosen charset by wrapping the ByteSource's
 * stream in an InputStreamReader; reads and close go straight to that reader.
 */
package net;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import io.ByteSource;

/**
 * Reads a body's bytes as text in the given charset.
 */
public final class CharsetReader extends Reader {

    private final InputStreamReader delegate;

    public CharsetReader(ByteSource source, Charset charset) {
        this.delegate = new InputStreamReader(source.stream, charset);
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        return delegate.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        // Closing the InputStreamReader also closes the source's stream.
        delegate.close();
    }
}
