/*
 * Shows an age-verification page in a WebView. onCreate reads the client id from the launching
 * intent, connects a JavaScript bridge and page clients to the WebView, builds a random state
 * token and loads the gate URL with both values. The result is set to cancelled first, so a caller
 * gets a cancel if the activity ends before anything else sets a result. onBackPressed moves back
 * through the WebView history before it lets the activity close.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import app.command.FragmentUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.widget.SeslProgressBar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import setup.DefaultWebChromeClient;
import setup.WebJsInterface;

import java.security.SecureRandom;
import java.util.Locale;

import app.aboutmenu.VerifyWebViewClient;

import base.BaseActivity;

public class AdultVerifyWebViewActivity extends BaseActivity {
    /**
     * Masking to the low 16 bits keeps the code between 0 and 65535, the range AndroidX accepts
     * for activity request codes.
     */
    public static final int REQUEST_CODE = AdultVerifyWebViewActivity.class.hashCode() & 0xffff;
    public String mClientId;
    public WebView mWebView;
    public String mState;
    public SeslProgressBar mProgressBar;

    @Override
    public final void onBackPressed() {
        try {
            e_2.r("Popcorn_AdultVerifyWebViewActivity", "onBackPressed()");
            // Any throw here, for example when mWebView is still unset, is logged, and the default
            // back handling closes the activity.
            if (this.mWebView.canGoBack()) {
                this.mWebView.goBack();
                return;
            }
        } catch (Throwable error) {
            FragmentUtils.logError("onBackPressed() : Exception : ", error, "Popcorn_AdultVerifyWebViewActivity");
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_AdultVerifyWebViewActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verify_web_view);
        this.mClientId = getIntent().getStringExtra("extra.client_ids");
        this.mWebView = findViewById(R.id.webview);
        this.mProgressBar = findViewById(R.id.progress_bar);
        setResult(Activity.RESULT_CANCELED);
        this.mWebView.getSettings().setCacheMode(2);
        // The bridge is registered under the name android, and JavaScript is enabled before any
        // page loads, so the first page can already call it.
        this.mWebView.addJavascriptInterface(new WebJsInterface(this), "android");
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new VerifyWebViewClient(this));
        this.mWebView.setWebChromeClient(new DefaultWebChromeClient());
        // State value of 32 random digits sent with the verification request
        SecureRandom rn = new SecureRandom();
        StringBuilder state = new StringBuilder();
        for (int i = 0; i < 4; ++i) {
            // nextInt(99999999) gives 0 to 99999998 and %08d zero-pads it, so 42 becomes 00000042
            // and every pass adds exactly eight characters.
            state.append(String.format(Locale.US, "%08d", rn.nextInt(99999999)));
        }
        this.mState = state.toString();
        // A missing or empty client id closes the activity without loading a page, and the result
        // stays cancelled.
        if (TextUtils.isEmpty(this.mClientId)) {
            Log.e("Popcorn_AdultVerifyWebViewActivity", "loadUrl() : mExtraClientId is empty");
            this.finish();
            return;
        }
        this.mWebView.loadUrl("https://us.account.samsung.com/accounts/dfltMobileHybrid/userVerifyServiceGate?locale=ko_KR&countryCode=KR&clientId=" +
                this.mClientId + "&state=" + this.mState);
    }
}
