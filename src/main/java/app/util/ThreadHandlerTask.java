package app.util;

import android.os.Process;

/**
 * Jobs a ThreadHandler runs on its own thread: 0 lowers the thread to background priority when
 * it starts, 1 quits the thread's looper after the pending work was dropped.
 */
public final class ThreadHandlerTask implements Runnable {

    public final ThreadHandler handler;
    public final int kind;

    public ThreadHandlerTask(ThreadHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } else {
            handler.getLooper().quit();
        }
    }
}
