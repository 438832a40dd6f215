package transport;

import java.io.InputStream;
import java.util.List;

import http.HeaderField;

/**
 * A response as it comes off the connection, before its body is read.
 */
public class RawResponse {

    public final int statusCode;
    public final List<HeaderField> headers;
    public final InputStream content;

    public RawResponse(int statusCode, List<HeaderField> headers, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }
}
