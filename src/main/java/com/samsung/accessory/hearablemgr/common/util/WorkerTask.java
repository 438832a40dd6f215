/*
 * Runnable base class that runs the subclass's execute() between two debug log lines, so any
 * thread or executor can run the task.
 */
package com.samsung.accessory.hearablemgr.common.util;

import seccompat.android.util.Log;

public abstract class WorkerTask implements Runnable {

    protected final String TAG = "Popcorn_WorkerTask";

    @Override
    public void run() {
        Log.d(TAG, "execute()");
        execute();
        Log.d(TAG, "execute()_end");
    }

    public abstract void execute();
}
