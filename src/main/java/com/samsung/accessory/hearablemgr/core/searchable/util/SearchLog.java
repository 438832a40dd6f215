package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.util.Log;

/**
 * Logging for the settings search. The "w" variants (iw, ew) mark lines worth keeping in a
 * written log; here they go to the same logcat stream at their level.
 */
public final class SearchLog {

    private SearchLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void iw(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void ew(String tag, String msg) {
        Log.e(tag, msg);
    }

    /*
     * The names the search result actions call them by.
     */

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
