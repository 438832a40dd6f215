package coroutines;

import coroutinecontext.CoroutineContext;

/**
 * Handles an exception a coroutine did not catch.
 */
public interface CoroutineErrorHandler {
    void handleException(CoroutineContext context, Throwable exception);
}
