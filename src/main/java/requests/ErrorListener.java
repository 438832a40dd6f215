package requests;

import network.ErrorResponse;

/**
 * Told why a request failed.
 */
public interface ErrorListener extends network.ErrorHandler {
    void onError(ErrorResponse error);
}
