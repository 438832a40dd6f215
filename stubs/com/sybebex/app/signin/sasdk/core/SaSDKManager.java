package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account sign-in SDK. The real SDK opens the account service's sign-in page,
 * which redirects back to the app with its answer encrypted under the request's state. The
 * account service can't be had here, so sign-in and sign-out only record the request: no page
 * opens and no answer comes, and the relay activity ends the flow as cancelled when the user
 * returns. Decryption is done for real, so a redirect is accepted only when its state decrypts to
 * the state the request was sent with.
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
     * Decrypts a URL-safe Base64 value made of a 16-byte IV followed by AES/CBC data, keyed by the
     * SHA-256 of key. null when the value is missing or does not decrypt under this key.
     */
    public String decrypt(String value, String key) {
        if (value == null || key == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP);
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Log.w(TAG, "decrypt() : " + e);
            return null;
        }
    }
}
