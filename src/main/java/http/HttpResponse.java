package http;

import net.RawResponse;

/**
 * A response and the value its body was converted to.
 */
public class HttpResponse {

    public final RawResponse raw;
    public final Object body;

    public HttpResponse(RawResponse raw, Object body) {
        this.raw = raw;
        this.body = body;
    }
}
