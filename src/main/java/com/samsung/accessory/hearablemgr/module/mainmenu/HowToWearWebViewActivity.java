/*
 * Shows the how-to-wear page, whose address comes from a string resource, in a WebView with
 * JavaScript enabled. Back steps through the page history before leaving, while up finishes at
 * once.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.listener.FullscreenChromeClient;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import base.BaseActivity;

public class HowToWearWebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    public final void onBackPressed() {
        // Back walks the WebView history first and only leaves the activity when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        WebView webView = (WebView) findViewById(R.id.web_view);
        this.webView = webView;
        // Setting a WebViewClient makes links load inside this WebView instead of an external
        // browser; FullscreenChromeClient is given the activity.
        webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new FullscreenChromeClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.loadUrl(getString(R.string.how_to_wear_link));
    }

    @Override
    public final void onDestroy() {
        e_2.r("Popcorn_HowToWearWebViewActivity", "onDestroy");
        // The WebView is destroyed before super.onDestroy, while the activity still exists.
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean handleNavigateUp() {
        // Up finishes immediately and skips the page history that back walks.
        finish();
        return super.handleNavigateUp();
    }
}
