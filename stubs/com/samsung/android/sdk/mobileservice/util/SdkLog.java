package com.samsung.android.sdk.mobileservice.util;

import android.util.Log;

/**
 * Stand-in for the account SDK's logger, which is not served.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(Throwable error) {
        Log.e("SdkLog", String.valueOf(error));
    }
}
