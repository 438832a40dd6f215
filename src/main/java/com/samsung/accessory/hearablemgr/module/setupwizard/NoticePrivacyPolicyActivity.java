/*
 * Gives NoticeBaseActivity the privacy-policy title, log tag, a content URL taken from
 * PrivacyNotice, and an icon. Of the notice screens here, it is the only one that overrides
 * getIconResId.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.popcornmgr.R;

import setup.NoticeBaseActivity;

import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;

public class NoticePrivacyPolicyActivity extends NoticeBaseActivity {
    @Override
    public final String getLogTag() {
        return "Popcorn_NoticePrivacyPolicyActivity";
    }

    @Override
    public final String getContentUrl() {
        // The regional notice is picked and read anew on every call.
        return (PrivacyNotice.create().toString());
    }

    @Override
    public final String getTitleText() {
        return this.getString(R.string.privacy_policy);
    }

    @Override
    public final Integer getIconResId() {
        // The resource id is returned boxed as an Integer to match the base method's return type.
        return R.drawable.privacy_blue;
    }
}
