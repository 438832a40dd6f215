package com.samsung.accessory.hearablemgr.common.util;

import android.os.Handler;

/**
 * Response timeouts kept as delayed messages on the caller's handler: start arms one for a message
 * id, remove disarms it when the answer comes, and the handler sees the id only if none came.
 */
public class WaitTimer {

    private final Handler mHandler;

    public WaitTimer(Handler handler) {
        mHandler = handler;
    }

    /**
     * A second start for the same id replaces the first, so only the latest deadline fires.
     */
    public void start(int what, long timeoutMillis) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, timeoutMillis);
    }

    public void remove(int what) {
        mHandler.removeMessages(what);
    }

    /**
     * Disarms every pending timeout of this handler.
     */
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
