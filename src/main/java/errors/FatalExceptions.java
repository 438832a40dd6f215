package errors;

import java.util.List;

/**
 * Several members failed while a composite was disposed; each failure is kept as suppressed.
 */
public final class FatalExceptions extends RuntimeException {
    public FatalExceptions(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred");
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
