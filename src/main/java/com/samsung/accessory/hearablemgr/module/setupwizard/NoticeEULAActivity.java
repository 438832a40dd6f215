/*
 * Gives NoticeBaseActivity the log tag, content URL and title for the license notice; the title
 * depends on the device's country code.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import feature.PopcornUtil;

import com.samsung.accessory.popcornmgr.R;

import setup.NoticeBaseActivity;

import eula.EulaVersionProvider;

public class NoticeEULAActivity extends NoticeBaseActivity {
    @Override
    public final String getTitleText() {
        // A code that passes isUsaCountry gets the terms-and-conditions title, and any other code
        // gets the end-user license agreement title.
        String code = PopcornUtil.getCountryIsoCode();
        boolean b = PopcornUtil.isUsaCountry(code);
        if (b) {
            return this.getString(R.string.terms_and_conditions);
        } else {
            return this.getString(R.string.end_user_license_agreement);
        }
    }

    @Override
    public final String getLogTag() {
        return "Popcorn_NoticeEULAActivity";
    }

    @Override
    public final String getContentUrl() {
        // This is the same provider the diagnostic notice uses, built with 1 instead of 0.
        return new EulaVersionProvider(1).toString();
    }
}
