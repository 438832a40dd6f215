package network;

import android.content.Context;

import feature.PopcornUtil;

/**
 * The one request queue of the account requests, created on first use and shared after.
 */
public final class NetUtils {
    private static RequestDispatcher sRequestQueue;

    public static synchronized RequestDispatcher getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = PopcornUtil.createRequestQueue(context);
        }
        return sRequestQueue;
    }
}
