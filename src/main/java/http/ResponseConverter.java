package http;

/**
 * Turns a response body into the value a call returns.
 */
public interface ResponseConverter {
    Object convert(Object body);
}
