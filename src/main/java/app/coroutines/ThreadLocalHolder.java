/*
 * Shares one static ThreadLocal; each thread reads and writes its own value.
 */
package app.coroutines;

/**
 * Holds thread-local data.
 */
public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();
}
