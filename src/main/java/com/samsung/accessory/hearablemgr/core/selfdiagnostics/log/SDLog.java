/*
 * Static logging front that writes through seccompat Log, with every tag prefixed by a common
 * marker. The methods taking a function name mask address-like text unless Build.TYPE is "eng",
 * while enter, exit and the two-argument i write the text as given. d logs at info level, and
 * debug and error simply forward to d and e.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.log;

import android.os.Build;

import java.util.regex.Pattern;

import seccompat.android.util.Log;

public class SDLog {
    private static final String MAIN_TAG = "[SelfDiagnostics_Buds]:: ";
    /**
     * Matches four hex pairs, each followed by a colon, underscore or hyphen; "AA:BB:CC:DD:EE:FF"
     * is logged as "##:##:##:##:EE:FF".
     */
    private static final Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}");

    /**
     * Any build type other than exactly "eng" counts as non-eng and gets masking.
     */
    public static boolean isEngBinary() {
        return Build.TYPE.equals("eng");
    }

    private static String maskBtAddress(String msg) {
        return btAddressPattern.matcher(msg).replaceAll("##:##:##:##:");
    }

    public static void enter(String TAG, String Func) {
        Log.i(MAIN_TAG + TAG, Func + " - >>> Enter <<<");
    }

    public static void exit(String TAG, String Func) {
        Log.i(MAIN_TAG + TAG, Func + " - >>> Exit <<<");
    }

    public static void d(String TAG, String Func, String msg) {
        if (!isEngBinary()) {
            msg = maskBtAddress(msg);
        }
        Log.i(MAIN_TAG + TAG, Func + " - " + msg);
    }

    public static void i(String TAG, String Func, String msg) {
        if (!isEngBinary()) {
            msg = maskBtAddress(msg);
        }
        Log.i(MAIN_TAG + TAG, Func + " - " + msg);
    }

    public static void e(String TAG, String Func, String msg) {
        if (!isEngBinary()) {
            msg = maskBtAddress(msg);
        }
        Log.e(MAIN_TAG + TAG, Func + " - " + msg);
    }

    public static void w(String TAG, String Func, String msg) {
        if (!isEngBinary()) {
            msg = maskBtAddress(msg);
        }
        Log.w(MAIN_TAG + TAG, Func + " - " + msg);
    }

    /**
     * A line without a function name, as the services log their lifecycle.
     */
    public static void i(String TAG, String msg) {
        Log.i(MAIN_TAG + TAG, msg);
    }

    /** The request handler's names for d and e. */
    public static void debug(String TAG, String Func, String msg) {
        d(TAG, Func, msg);
    }

    public static void error(String TAG, String Func, String msg) {
        e(TAG, Func, msg);
    }

    public static void v(String TAG, String Func, String msg) {
        if (!isEngBinary()) {
            msg = maskBtAddress(msg);
        }
        Log.v(MAIN_TAG + TAG, Func + " - " + msg);
    }
}
