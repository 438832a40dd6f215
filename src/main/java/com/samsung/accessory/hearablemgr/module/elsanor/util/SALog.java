/*
 * Logging helper that writes every message to Android's log under one fixed tag, prefixed with
 * either a bracketed module name or the caller's file name and line number read from the current
 * thread's stack trace. Verbose and debug output is written only on "eng" builds; info, warning,
 * error and callstack output is always written.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.util;

import android.os.Build;
import android.util.Log;

public final class SALog {

    /**
     * Evaluated once at class load, ignoring case, so the verbose/debug gate cannot change while
     * the process runs.
     */
    private static final boolean ENG_BINARY = "eng".equalsIgnoreCase(Build.TYPE);
    private static final String TAG = "Popcorn_ElsaNor(B)";

    private SALog() {
    }

    public static void v(String msg) {
        if (ENG_BINARY) {
            Log.v(TAG, getFileLine() + msg);
        }
    }

    public static void v(String module, String msg) {
        if (ENG_BINARY) {
            Log.v(TAG, bracket(module) + msg);
        }
    }

    public static void d(String msg) {
        if (ENG_BINARY) {
            Log.d(TAG, getFileLine() + msg);
        }
    }

    public static void d(String module, String msg) {
        if (ENG_BINARY) {
            Log.d(TAG, bracket(module) + msg);
        }
    }

    public static void d(String module, String msg, Throwable throwable) {
        if (ENG_BINARY) {
            Log.d(TAG, bracket(module) + msg, throwable);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String module, String msg) {
        Log.i(TAG, bracket(module) + msg);
    }

    public static void i(String module, String msg, Throwable throwable) {
        Log.i(TAG, bracket(module) + msg, throwable);
    }

    public static void w(String msg) {
        Log.w(TAG, getFileLine() + msg);
    }

    public static void w(String module, String msg) {
        Log.w(TAG, bracket(module) + msg);
    }

    public static void e(Exception e) {
        // A null exception message is concatenated as the text "null"; the stack trace still goes
        // through the throwable argument.
        Log.e(TAG, getFileLine() + e.getMessage(), e);
    }

    public static void e(String msg) {
        Log.e(TAG, getFileLine() + msg);
    }

    public static void e(String module, String msg) {
        Log.e(TAG, bracket(module) + msg);
    }

    public static void e(String module, String msg, Throwable throwable) {
        Log.e(TAG, bracket(module) + msg, throwable);
    }

    public static void callstack(String msg) {
        callstack(getCallerFileName(), msg);
    }

    public static void callstack(String module, String msg) {
        // The new Throwable is never thrown; it only captures the current call stack so it can be
        // formatted and logged at info level.
        Log.i(TAG, bracket(module) + msg + '\n' + Log.getStackTraceString(new Throwable(msg)));
    }

    private static String getFileName() {
        // The fixed index 5 only points at the caller's frame when this is reached at the same
        // depth as through getFileLine from a public logging method; calling it from another depth
        // reads the wrong frame.
        return Thread.currentThread().getStackTrace()[5].getFileName();
    }

    private static String getCallerFileName() {
        // Keeps the same call depth as getFileLine so that getFileName reads the caller's frame.
        return getFileName();
    }

    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    private static String getFileLine() {
        return bracket(getFileName() + ':' + getLineNumber());
    }

    private static String bracket(String str) {
        // For example, "Main.java:42" becomes "[Main.java:42] ", with a trailing space separating
        // the prefix from the message.
        return '[' + str + ']'+ ' ';
    }
}
