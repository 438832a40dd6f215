package response;

/**
 * Receiver of a request's failure; network.ErrorHandler is the kind the request delivers to.
 */
public interface ResponseErrorHandler {
}
