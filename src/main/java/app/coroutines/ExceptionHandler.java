package app.coroutines;

import functions.UnaryFunction;

/**
 * Handler that receives a Throwable.
 */
public abstract class ExceptionHandler implements JobState, UnaryFunction {
    /**
     * Both a JobState and a UnaryFunction; subclasses supply the handling.
     */
    public abstract void handleException(Throwable exception);
}
