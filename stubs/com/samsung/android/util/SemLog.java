package com.samsung.android.util;

import android.util.Log;

/**
 * Stand-in for the phone maker's logging wrapper, which is not served; it logs through
 * android.util.Log.
 */
public final class SemLog {

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
