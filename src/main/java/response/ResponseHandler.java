package response;

/**
 * Receiver of a request's answer body.
 */
public interface ResponseHandler {
    void onSuccess(String body);
}
