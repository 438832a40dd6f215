package com.samsung.accessory.hearablemgr.common.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A Handler with its own started thread, so posted work runs off the main thread until quit.
 */
public class WorkerHandler extends Handler {

    private final HandlerThread mThread;

    private WorkerHandler(HandlerThread thread) {
        super(thread.getLooper());
        mThread = thread;
    }

    public static WorkerHandler createWorkerHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new WorkerHandler(thread);
    }

    public void quit() {
        mThread.quitSafely();
    }
}
