package strictmode;

/**
 * A fragment misuse that the strict mode policy reports; with the death penalty it is thrown.
 */
public class PolicyViolationException extends RuntimeException {
    public PolicyViolationException(String message) {
        super(message);
    }
}
