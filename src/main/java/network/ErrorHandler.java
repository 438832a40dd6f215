package network;

import response.ResponseErrorHandler;

/**
 * Told when a request failed.
 */
public interface ErrorHandler extends ResponseErrorHandler {
    void onError(ErrorResponse error);
}
