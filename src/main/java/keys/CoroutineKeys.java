package keys;

/**
 * Keys of coroutine context elements.
 */
public final class CoroutineKeys {

    /** Key of the CoroutineErrorHandler element. */
    public static final Object handlerKey = new Object();
}
