/*
 * Runs messages on its own background looper. create starts a named HandlerThread and wraps it,
 * and the constructor posts a ThreadHandlerTask with code 0. handleMessage passes each message to
 * callback, and drops it when callback is null.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class ThreadHandler extends Handler {
    public Callback callback;
    public final HandlerThread thread;
    public static ThreadHandler create(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        ThreadHandler handler = new ThreadHandler(thread);
        return handler;
    }

    @Override
    public final void handleMessage(Message message) {
        if(callback != null) {
            callback.handleMessage(message);
        }
    }

    public final void resetAndPost() {
        // A null token removes every queued callback and message before the code 1 task is posted.
        removeCallbacksAndMessages(null);
        post(new ThreadHandlerTask(this, 1));
    }

    public ThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
        post(new ThreadHandlerTask(this, 0));
    }

}
