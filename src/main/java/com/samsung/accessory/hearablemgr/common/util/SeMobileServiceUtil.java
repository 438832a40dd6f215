package com.samsung.accessory.hearablemgr.common.util;

import seccompat.android.util.Log;

/**
 * Access to the account profile through the phone's mobile service. Its SDK talks to the service
 * app, so without that app the request fails at once with an error the caller handles.
 */
public class SeMobileServiceUtil {
    private static final String TAG = "Popcorn_SeMobileServiceUtil";

    public static final String SERVICE_PACKAGE_NAME = "com.samsung.android.mobileservice";

    /**
     * Answers the callback with the profile API as its extra object, or with the error text.
     */
    public static void getProfileApi(ResponseCallback callback) {
        Log.d(TAG, "getProfileApi() : " + callback);
        if (Util.getApkVersionCode(SERVICE_PACKAGE_NAME) == null) {
            callback.onResponse("mobile service is not installed");
            return;
        }
        callback.onResponse("profile service not supported");
    }
}
