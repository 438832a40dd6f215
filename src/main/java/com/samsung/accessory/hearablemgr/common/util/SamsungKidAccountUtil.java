/*
 * Answers two account questions through the platform's package and content-provider APIs, and
 * looks up an app ID from string resources. isSignedInFamily reads a float from another package's
 * manifest meta-data, while isChildAccount asks a content provider by method call; both return
 * false when the other side is absent or fails.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;

import seccompat.android.util.Log;

public class SamsungKidAccountUtil {
    private static final String TAG = "Popcorn_SamsungKidAccountUtil";
    /**
     * Masking with 0xffff keeps only the low 16 bits of the class hash, so the code always lies in
     * 0 to 65535.
     */
    public static final int REQUEST_CODE = SamsungKidAccountUtil.class.hashCode() & 0xffff;
    public static final String TYPE_SAMSUNG_ACCOUNT = "com.sybebex.app.signin";

    public static boolean isSignedInFamily() {
        PackageManager mPackageManager = Application.getContext().getPackageManager();
        ApplicationInfo ai = null;
        float version = 0;
        try {
             ai = mPackageManager.getApplicationInfo(TYPE_SAMSUNG_ACCOUNT, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A missing package leaves ai null and version 0, so the method returns false; a meta-data
        // value of 2.0 would return true.
        if (ai != null && ai.metaData != null) {
            version = ai.metaData.getFloat("AccountManagerProvider", 0);
        }
        Log.d(TAG, "version : " + version);
        return version > 0;
    }

    public static String getAppID(Context context) {
        return context.getString(R.string.samsung_account_app_id);
    }

    public static boolean isChildAccount(Context context, String accountId) {
        Uri uri = Uri.parse("content://com.samsung.android.elsanor.accountmanagerprovider");
        ContentResolver contentResolver = context.getContentResolver();
        Bundle bundle = null;
        try {
            // Any exception leaves bundle null, which falls through to false.
            bundle = contentResolver.call(uri, "isChildAccount", accountId, null);
        } catch (Exception e) {
            e.getMessage();
        }
        if (bundle != null) {
            // A missing result_code defaults to 1, so only an explicit 0 together with the exact
            // message "true" counts as a child account.
            int resultCode = bundle.getInt("result_code", 1);
            String resultMsg = bundle.getString("result_message", "");
            Log.d(TAG, "isChildAccount() resultCode : " + resultCode);
            Log.d(TAG, "isChildAccount() resultMessage : " + resultMsg);
            if (resultCode == 0 && "true".equals(resultMsg)) {
                return true;
            }
        }
        return false;
    }
}
