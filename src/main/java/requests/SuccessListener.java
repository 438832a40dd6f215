package requests;

/**
 * Told the body of a request that succeeded.
 */
public interface SuccessListener extends response.ResponseHandler {
    void onSuccess(String json);
}
