package exceptions;

/**
 * An observer was subscribed more than once.
 */
public final class ProtocolViolationException extends IllegalStateException {
    public ProtocolViolationException(String message) {
        super(message);
    }
}
