package http;

import java.io.IOException;

import net.RawResponse;

/**
 * A call to a web API that knows how to turn its raw response into a value.
 */
public interface HttpCall {
    HttpResponse parseResponse(RawResponse response) throws IOException;
}
