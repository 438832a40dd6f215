/*
 * Displays safety information from a bundled HTML asset in a WebView, showing a loading dialog on
 * a fresh start. The page client is a VerifyWebViewClient built with this activity. The back key
 * steps through WebView history before closing the screen.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import app.aboutmenu.VerifyWebViewClient;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

public class SafetyInformationActivity extends BaseActivity {
    public ProgressDialog loadingDialog;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.samsung.accessory.popcornmgr.R.layout.activity_safety_information);
        setupToolbar((Toolbar) findViewById(com.samsung.accessory.popcornmgr.R.id.toolbar));
        this.webView = (WebView) findViewById(com.samsung.accessory.popcornmgr.R.id.webview);
        // 2 is WebSettings.LOAD_NO_CACHE, so pages are loaded without using cached copies.
        this.webView.getSettings().setCacheMode(2);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        this.webView.setWebViewClient(new VerifyWebViewClient(this));
        // On recreation, the WebView restores its history from the bundle and no dialog is
        // created, so loadingDialog stays null in that instance.
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl("file:///android_asset/SafetyInformation/start_here.html");
            // The dialog is indeterminate and cannot be cancelled by the user; onDestroy dismisses
            // it if it is still showing.
            this.loadingDialog = ProgressDialog.show(this, null, getText(com.samsung.accessory.popcornmgr.R.string.safety_activity_loading), true, false);
            this.loadingDialog.setProgressStyle(0);
        }
    }

    @Override
    public final void onDestroy() {
        // Dismissing a showing dialog before destruction keeps its window from outliving the
        // activity.
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        finish();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent msg) {
        // 4 is KeyEvent.KEYCODE_BACK. When the WebView has history, it goes back one page and
        // consumes the event; otherwise the activity finishes and false is returned.
        if (keyCode == 4) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
            finish();
        }
        return false;
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        finish();
        return true;
    }
}
