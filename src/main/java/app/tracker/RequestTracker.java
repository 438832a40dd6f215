package app.tracker;

/**
 * Keeps the load now running and the one queued after it; a cleared load is dropped from both.
 */
public final class RequestTracker {
    public final Object lock = new Object();
    public Request current;
    public Request next;

    /** reason 2 means the load finished and its result was handed on. */
    public void clearRequest(Request request, int reason) {
        synchronized (lock) {
            if (current == request) {
                current = null;
            }
            if (next == request) {
                next = null;
            }
        }
        request.clear();
    }
}
