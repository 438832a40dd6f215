/*
 * Event loop tied to the thread passed in, which getThread always reports.
 */
package app.coroutines;

public final class ThreadJob extends EventLoopBase {
    public final Thread thread;

    public ThreadJob(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
