/*
 * Relays an account sign-in or sign-out through SaSDKManager and handles the redirect that comes
 * back as an intent carrying a data URI. A call without a URI starts the request named by the
 * "mode" extra. It records a fresh state string and an operation tag in the shared
 * SaAuthSession.current holder and registers this activity as the response listener. A call with a
 * URI checks that the decrypted "state" matches the recorded one. For sign-in it then decrypts the
 * code and server URLs, stores the URLs and queues a token request; for sign-out it passes the
 * result to onResponseReceived. onResume finishes with result 0 when the user returns before any
 * redirect arrives.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.view.webview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SeslProgressBar;

import app.popcorn.PopcornWorker;

import app.network.RequestHolder;

import profile.util.ElsaNorLog;
import util.ElsaNorUtil;
import profile.util.SizeLimits;
import profile.util.ServiceHolder;
import profile.util.DeviceSecurityCodeUtil;

import com.google.gson.internal.g_2;
import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import base.BaseActivity;

import helper.VolleyHelper;

import session.SaAuthSession;

import support.SupportUtil;

import app.elsanor.handler.AccessTokenHandler;

import java.util.Objects;

import queue.RequestQueue;

import request.StringRequest;

public class SaWebViewRelayActivity extends BaseActivity implements ISaSDKResponse {

    /**
     * Zero until the first onResume copies the operation tag into it; once non-zero, a later
     * resume is treated as a return from the sign-in or sign-out page.
     */
    public Integer lastResultCode = 0;
    /**
     * Recreated on every handleIntent call. Its primary store receives the server URLs, and both
     * of its stores are cleared after a sign-out whose result is "true".
     */
    public ServiceHolder accountPrefs;
    /**
     * Points at the shared SaAuthSession.current. label holds the expected state string, and tags
     * holds 105 for sign-in or 107 for sign-out.
     */
    public RequestHolder authState;
    /**
     * Scope sent with sign-in; it defaults to "offline.access" when the extra is missing or empty.
     */
    public String scope;
    /**
     * Set as soon as a redirect URI arrives and reset to false on a state mismatch; onResume uses
     * it to tell a cancellation from a completed round trip.
     */
    public Boolean resultReceived = false;
    /**
     * Verifier generated at sign-in and sent again with the authorization-code token request, so
     * it must still be on this instance when the redirect is handled.
     */
    public String codeVerifier;

    /**
     * Sets the given result code before finishing, so the caller receives that code instead of the
     * default.
     */
    public static void setResultAndFinish(SaWebViewRelayActivity activity, int resultCode) {
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "setResultAndFinish");
        activity.setResult(resultCode);
        activity.finish();
    }

    /**
     * The view is only a centred progress spinner. The real work starts in handleIntent, which
     * reads scope when building the sign-in bundle, so scope must be set before that call.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "onCreate()");
        RelativeLayout rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        SeslProgressBar progressBar = new SeslProgressBar(this, null);
        rootLayout.addView(progressBar, params);
        setContentView(rootLayout);
        getIntent().getBundleExtra("BUNDLE");
        String scopeExtra = getIntent().getStringExtra("scope");
        scope = TextUtils.isEmpty(scopeExtra) ? "offline.access" : scopeExtra;
        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "onNewIntent()");
        handleIntent(intent);
    }

    @Override
    public final void onResponseReceived(final Bundle data) {
        final String result = data.getString("result");
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "onResponseReceived result code = " + result);

        if ((int) authState.tags == 107 && "true".equals(result)) {
            ((SharedPreferences) accountPrefs.primaryManager.preferences).edit().clear().apply();
            ((SharedPreferences) accountPrefs.secondaryManager.preferences).edit().clear().apply();
        }

        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "onResume");
        if (lastResultCode == 0) {
            lastResultCode = (int) authState.tags;
        } else if (!resultReceived) {
            ElsaNorLog.logInfo("SaWebViewRelayActivity", "before the activity gets the result, it is closed by user's cancellation");
            setResult(0);
            finish();
        }
    }

    /**
     * Both branches read and write SaAuthSession.current, so a request and its redirect must share
     * that session object.
     */
    public final void handleIntent(Intent intent) {
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "init()");
        accountPrefs = new ServiceHolder(this);
        authState = SaAuthSession.current;

        Uri uri =  intent.getData();
        if(uri == null) {
            ElsaNorLog.logInfo("SaWebViewRelayActivity", "handleRequestMode()");

            // A missing mode becomes the empty string because a switch on a null String throws
            // NullPointerException. The empty string then reaches the default case and throws
            // RuntimeException; only the exact strings "sign-in" and "sign_out" are accepted.
            String mode = intent.getStringExtra("mode");
            mode = (mode != null) ? mode : "";
            switch (mode) {
                case "sign-in":
                    ElsaNorLog.logInfo("SaWebViewRelayActivity", "startSignIn()");
                    String mClientId = getString(R.string.samsung_account_app_id);
                    // A new state replaces any earlier one, so a redirect from a previous request
                    // no longer matches and is rejected as a mismatch.
                    authState.label = ElsaNorUtil.generateState(SizeLimits.SMALL_LIMIT);
                    authState.tags = 105;

                    // Uses the larger size limit and is kept on the instance for the later token
                    // request.
                    codeVerifier = ElsaNorUtil.generateState(SizeLimits.LARGE_LIMIT);
                    Bundle bundle = new Bundle();
                    bundle.putString("client_id", mClientId);
                    bundle.putString("redirect_uri", "sawebsdk://buds.elsanor.auth");
                    bundle.putString("state", authState.label);
                    bundle.putString("code_verifier", codeVerifier);
                    bundle.putString("replaceable_client_connect_yn", "Y");
                    bundle.putString("replaceable_client_id", mClientId);
                    bundle.putString("replaceable_device_physical_address_text", DeviceSecurityCodeUtil.getDeviceSecurityCode(this));
                    bundle.putString("scope", scope);

                    // This activity is both the context and the response listener, so SDK replies
                    // arrive in onResponseReceived.
                    SaSDKManager.getInstance().signIn(this, this, (ISaSDKResponse) this, bundle);
                    break;
                case "sign_out":
                    ElsaNorLog.logInfo("SaWebViewRelayActivity", "startSignOut()");
                    // Sign-out sends only the client id, redirect URI and state. The 107 tag
                    // routes the later redirect to the sign-out branch.
                    authState.label = ElsaNorUtil.generateState(SizeLimits.SMALL_LIMIT);
                    authState.tags = 107;
                    Bundle logoutBundle = new Bundle();
                    logoutBundle.putString("client_id", getString(R.string.samsung_account_app_id));
                    logoutBundle.putString("redirect_uri", "sawebsdk://buds.elsanor.auth");
                    logoutBundle.putString("state", authState.label);
                    SaSDKManager.getInstance().signOut(this, this, (ISaSDKResponse) this, logoutBundle);
                    break;
                default:
                    throw new RuntimeException("handleRequestMode() - unknown mode");
            }

        } else {
            // Set before any validation, so a rejected redirect still counts as received unless
            // the mismatch branch resets it.
            resultReceived = true;
            ElsaNorLog.logInfo("SaWebViewRelayActivity", "handleResponseResult()");
            // A redirect that arrives with no recorded state is refused with result 0.
            if (TextUtils.isEmpty(authState.label)) {
                ElsaNorLog.logInfo("SaWebViewRelayActivity", "Invalid state - empty");

                setResult(0);
                finish();
            } else {
                // The returned state is decrypted using the recorded label as the key and must
                // equal that label; an empty or different value goes to the mismatch branch.
                String decState = SaSDKManager.getInstance().decrypt(uri.getQueryParameter("state"), authState.label);
                if (!TextUtils.isEmpty(decState) && Objects.equals(authState.label, decState)) {
                    // A tag other than 105 or 107 matches no case, so the redirect is consumed
                    // without finishing or setting a result.
                    switch ((int) authState.tags) {
                        case 105:
                            ElsaNorLog.logInfo("SaWebViewRelayActivity", "handleResponseResult, SIGN IN");
                            SaSDKManager saSDKManager = SaSDKManager.getInstance();
                            // The code and both server URLs are decrypted with the verified state
                            // as the key. All three must be non-empty, or the activity finishes
                            // with result 0.
                            String decCode = saSDKManager.decrypt(uri.getQueryParameter("code"), decState);
                            String decAuthUrl = saSDKManager.decrypt(uri.getQueryParameter("auth_server_url"), decState);
                            String decApiUrl = saSDKManager.decrypt(uri.getQueryParameter("api_server_url"), decState);

                            if (!TextUtils.isEmpty(decCode) && !TextUtils.isEmpty(decAuthUrl) && !TextUtils.isEmpty(decApiUrl)) {

                                accountPrefs.primaryManager.putString("auth_server_url", decAuthUrl);
                                accountPrefs.primaryManager.putString("api_server_url", decApiUrl);

                                ElsaNorLog.logInfo("SaWebViewRelayActivity", "requestAccessTokenUsingAuthCode");

                                g_2 responseHelper = new g_2();
                                String codeVerifier = this.codeVerifier;
                                String mAppId = Application.instance.getString(R.string.samsung_account_app_id);
                                // The token host comes from the "auth_server_url" entry of this
                                // preference file; a missing entry gives an empty authority.
                                SharedPreferences sharedPreferences = getSharedPreferences("samsung_account_prefs", 0);
                                getSharedPreferences("samsung_account_prefs", 0);
                                Uri.Builder builder = new Uri.Builder()
                                        .scheme("https")
                                        .authority(sharedPreferences.getString("auth_server_url", ""))
                                        .appendPath("auth")
                                        .appendPath("oauth2")
                                        .appendPath("token")
                                        .appendQueryParameter("grant_type", "authorization_code")
                                        .appendQueryParameter("code", decCode)
                                        .appendQueryParameter("client_id", mAppId)
                                        .appendQueryParameter("code_verifier", codeVerifier)
                                        .appendQueryParameter("physical_address_text", DeviceSecurityCodeUtil.getDeviceSecurityCode(this));

                                // the query carries the auth code and code verifier, so it is left out of the log
                                ElsaNorLog.logDebug("SaUrlManager", "getUrlForAccessToken " + builder.build().buildUpon().clearQuery().build().toString());
                                String url = builder.build().toString();
                                // The activity is not finished on this path; the response handlers
                                // receive this worker instead.
                                PopcornWorker worker = new PopcornWorker(this, this, 10);
                                // The queue is held in a static field and created lazily on first
                                // use from the application context, not from this activity.
                                if (VolleyHelper.requestQueue == null) {
                                    ElsaNorLog.logInfo("VolleyHelper", "Volley request queue created.");
                                    VolleyHelper.requestQueue = SupportUtil.newRequestQueue(Application.instance);
                                }
                                RequestQueue requestQueue = VolleyHelper.requestQueue;
                                if (requestQueue != null) {
                                    // A separate AccessTokenHandler fills each of the two callback
                                    // slots, and both share the same helper and worker.
                                    requestQueue.add(new StringRequest(1, url,
                                            new AccessTokenHandler(responseHelper, worker),
                                            new AccessTokenHandler(responseHelper, worker)));
                                }

                            } else {
                                ElsaNorLog.logInfo("SaWebViewRelayActivity", "Error, failed to get auth code");

                                setResult(0);
                                finish();
                            }
                            break;
                        case 107:
                            ElsaNorLog.logInfo("SaWebViewRelayActivity", "handleResponseResult, SIGNOUT");
                            // The raw "result" query value is wrapped in a Bundle so the sign-out
                            // redirect reuses the same clearing and finishing logic as an SDK
                            // callback.
                            Bundle result = new Bundle();
                            result.putString("result", uri.getQueryParameter("result"));
                            onResponseReceived(result);
                            break;
                    }
                } else {
                    // The redirect of this request can still come; leaving the page still cancels.
                    ElsaNorLog.logInfo("SaWebViewRelayActivity", "Invalid state - mismatch");
                    resultReceived = false;
                }
            }
        }
    }

}
