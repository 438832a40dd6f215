/*
 * Subclasses put their work in doWork; the final run method logs a start and an end marker around
 * each call.
 */
package app.util;

import com.bumptech.glide.e_2;

public abstract class LoggedTask implements Runnable {
    private final String TAG = "Popcorn_WorkerTask";

    public abstract void doWork();

    @Override
    public final void run() {
        e_2.r(TAG, "execute()");
        doWork();
        e_2.r(TAG, "execute()_end");
    }
}
