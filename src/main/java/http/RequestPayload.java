package http;

/**
 * The body a request sends: its media type and bytes.
 */
public final class RequestPayload {
    public final String contentType;
    public final byte[] content;

    public RequestPayload(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }
}
