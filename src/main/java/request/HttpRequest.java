/*
 * A Volley request whose result is a String. Volley calls parseNetworkResponse, which decodes the
 * raw body and attaches the cache headers, then calls deliverResponse, which hands the text to the
 * ResponseHandler. Failures go to the lambda built in the constructor.
 */
package request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

import network.ErrorHandler;
import network.ErrorResponse;
import response.ResponseErrorHandler;
import response.ResponseHandler;

/**
 * A request of the account APIs whose answer is a text body.
 */
public abstract class HttpRequest extends Request<String> {

    private final ResponseHandler listener;

    public HttpRequest(int method, String url, ResponseHandler listener, ResponseErrorHandler errorListener) {
        super(method, url, error -> {
            // Only an ErrorHandler is told of failures; a plain VolleyError is wrapped in an
            // ErrorResponse first, and any other listener type hears nothing.
            if (errorListener instanceof ErrorHandler) {
                ((ErrorHandler) errorListener).onError(error instanceof ErrorResponse ? (ErrorResponse) error : new ErrorResponse(error));
            }
        });
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is always read as UTF-8, whatever charset the response headers name.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String body) {
        if (listener != null) {
            listener.onSuccess(body);
        }
    }
}
