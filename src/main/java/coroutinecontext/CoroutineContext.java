package coroutinecontext;

/**
 * The elements a coroutine runs with, looked up by key.
 */
public interface CoroutineContext {
    Object get(Object key);
}
