package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.popcornmgr.R;

import setup.NoticeBaseActivity;

import app.popcorn.live.Callback;

public class NoticePrivacyPolicyActivity extends NoticeBaseActivity {
    @Override
    public final String getLogTag() {
        return "Popcorn_NoticePrivacyPolicyActivity";
    }

    @Override
    public final String getContentUrl() {
        // The URL string is built by a new Callback on every call.
        return (Callback.create().toString());
    }

    @Override
    public final String getTitleText() {
        return this.getString(R.string.privacy_policy);
    }

    /**
     * Of these notice screens, only the privacy policy supplies its own icon.
     */
    @Override
    public final Integer getIconResId() {
        return R.drawable.privacy_blue;
    }
}
