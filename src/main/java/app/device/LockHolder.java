/*
 * Provides one static Object, created once when the class initializes, that all callers share.
 */
package app.device;

public abstract class LockHolder {
    public static final Object lock;

    static {
        lock = new Object();
    }
}
