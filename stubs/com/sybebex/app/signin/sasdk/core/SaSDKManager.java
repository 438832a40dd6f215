package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

/**
 * Stand-in for the account sign-in SDK. The real SDK opens the account service's sign-in page,
 * which redirects back to the app with its answer encrypted under the request's state. The
 * account service can't be had here, so sign-in and sign-out only record the request: no page
 * opens and no answer comes, and the relay activity ends the flow as cancelled when the user
 * returns. Nothing decrypts, so every redirect is refused.
 */
public class SaSDKManager {
    private static final String TAG = "SaSDKManager";

    private static final SaSDKManager sInstance = new SaSDKManager();

    public static SaSDKManager getInstance() {
        return sInstance;
    }

    public void signIn(Activity activity, Context context, ISaSDKResponse response, Bundle bundle) {
        Log.i(TAG, "signIn() : account service not available, state=" + bundle.getString("state"));
    }

    public void signOut(Activity activity, Context context, ISaSDKResponse response, Bundle bundle) {
        Log.i(TAG, "signOut() : account service not available, state=" + bundle.getString("state"));
    }

    /**
     * The account service's answers are encrypted in its own format, which is not known here; as
     * no answer can come from it, none decrypts: null.
     */
    public String decrypt(String value, String key) {
        return null;
    }
}
