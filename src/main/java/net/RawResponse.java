package net;

/**
 * An HTTP response as it came in: its status and body.
 */
public class RawResponse {

    public final int code;
    public final ResponseContent body;

    public RawResponse(int code, ResponseContent body) {
        this.code = code;
        this.body = body;
    }
}
