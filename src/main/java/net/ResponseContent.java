package net;

import java.io.IOException;
import java.io.InputStream;

import io.ByteSource;

/**
 * The body of an HTTP response, read once, either as bytes or as text.
 */
public class ResponseContent {

    private final ByteSource source;
    private final ContentType contentType;
    /** Text reader of the body, made on first text read and kept. */
    public CharsetReader reader;

    public ResponseContent(InputStream stream, ContentType contentType) {
        this.source = new ByteSource(stream);
        this.contentType = contentType;
    }

    public ByteSource source() {
        return source;
    }

    public ContentType contentType() {
        return contentType;
    }

    public void close() {
        try {
            source.close();
        } catch (IOException e) {
            // A body that fails to close has already been read or abandoned.
        }
    }
}
