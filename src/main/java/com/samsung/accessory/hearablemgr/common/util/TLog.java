package com.samsung.accessory.hearablemgr.common.util;

import android.util.Log;

/**
 * Logs a Throwable that the caller chose to swallow, with the tag of the class that caught it.
 */
public class TLog {

    private TLog() {
    }

    public static void w(Throwable th) {
        Log.w(callerTag(), Log.getStackTraceString(th));
    }

    /**
     * "Popcorn_" plus the simple name of the class two frames up, the one that called w().
     */
    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 2 ? stack[2].getClassName() : TLog.class.getName();
        return "Popcorn_" + className.substring(className.lastIndexOf('.') + 1);
    }
}
