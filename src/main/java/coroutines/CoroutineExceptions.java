package coroutines;

import coroutinecontext.CoroutineContext;

/**
 * Last resort for a coroutine exception nobody handled: the thread's own uncaught handler.
 */
public final class CoroutineExceptions {

    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }
}
