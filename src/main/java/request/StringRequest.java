package request;

import network.ErrorHandler;
import requests.ErrorListener;
import requests.SuccessListener;

/**
 * A request whose answer body goes to the success listener as text, and whose failure goes to the
 * error listener.
 */
public final class StringRequest extends HttpRequest {

    public StringRequest(int method, String url, SuccessListener listener, ErrorListener errorListener) {
        super(method, url, listener::onSuccess, (ErrorHandler) errorListener::onError);
    }
}
