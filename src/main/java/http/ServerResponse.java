package http;

import java.util.List;

/**
 * A server's answer as the app keeps it: status, body and headers.
 */
public class ServerResponse {

    public final int statusCode;
    public final byte[] data;
    /** True for a 304 answer, whose body comes from the cache. */
    public final boolean notModified;
    public final long networkTimeMs;
    public final List<HeaderField> headers;

    public ServerResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<HeaderField> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.headers = headers;
    }
}
