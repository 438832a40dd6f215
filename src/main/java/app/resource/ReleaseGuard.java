package app.resource;

/**
 * A guard that records whether a resource has been released.
 */
public final class ReleaseGuard {

    /**
     * volatile, so a release written by one thread is seen by later checks in other threads.
     */
    public volatile boolean released = false;

    /**
     * Ensures that the release guard has not yet been released.
     *
     * @throws IllegalStateException if the guard has already been released
     */
    public final void ensureNotReleased() {
        if (released) throw new IllegalStateException("Already released");
    }

}
