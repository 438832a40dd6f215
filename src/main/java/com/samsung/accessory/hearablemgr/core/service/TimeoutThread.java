/*
 * Runs a callback on its own thread after a fixed 7-second delay unless cancelled has been set to
 * true first; the flag is checked under the thread object's lock once the sleep ends. Interrupting
 * the thread during the sleep also skips the callback.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.util.Log;

import androidx.activity.DispatchRunnable;

public final class TimeoutThread extends Thread {

    private static final String TAG = "Popcorn_TimeoutThread";
    public final Runnable onTimeout;
    public final long timeoutMillis;
    public final String uuid;
    /**
     * Read only under synchronized(this) after the sleep, so writers should lock the same object;
     * setting it after that check does not stop the callback.
     */
    public boolean cancelled;

    public TimeoutThread(DispatchRunnable onTimeout) {
        this.timeoutMillis = 7000L;
        this.onTimeout = onTimeout;
        // Hex of this instance's hash code, used to tell instances apart in the logs.
        this.uuid = Integer.toHexString(hashCode());
    }

    public final String withPrefix(String str) {
        return "[" + this.uuid + "] " + str;
    }

    @Override
    public final void run() {
        com.bumptech.glide.e_2.r(TAG, withPrefix("run()"));
        try {
            Thread.sleep(this.timeoutMillis);
            boolean timedOut = false;
            synchronized (this) {
                if (!this.cancelled) {
                    timedOut = true;
                }
            }
            if (timedOut) {
                Log.e(TAG, withPrefix("timeout()"));
                // The callback runs on this thread, outside the lock.
                this.onTimeout.run();
            } else {
                Log.w(TAG, withPrefix("run() : cancelled"));
            }
        } catch (InterruptedException e) {
            Log.w(TAG, withPrefix("run() : Interrupted"));
        }
        com.bumptech.glide.e_2.r(TAG, withPrefix("run()_end"));
    }
}
