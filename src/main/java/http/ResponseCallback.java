package http;

/**
 * Told the outcome of an HttpCall.
 */
public interface ResponseCallback {

    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, Throwable error);
}
