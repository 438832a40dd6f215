package app.broadcast;

import java.util.concurrent.Semaphore;

/**
 * Lets one task at a time run: a caller acquires before handing its task over, and the task's
 * runner releases when the task ends, even by an exception.
 */
public final class ScopedRunner {
    private final Semaphore mSemaphore = new Semaphore(1);

    public final void acquire() throws InterruptedException {
        mSemaphore.acquire();
    }

    public final void release() {
        mSemaphore.release();
    }
}
