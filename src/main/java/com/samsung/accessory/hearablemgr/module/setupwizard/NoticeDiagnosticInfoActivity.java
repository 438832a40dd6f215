/*
 * Gives NoticeBaseActivity the log tag, title string and content URL for the
 * diagnostic-information notice. The URL is the text of an EulaVersionProvider built with 0.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.popcornmgr.R;

import setup.NoticeBaseActivity;

import eula.EulaVersionProvider;

public class NoticeDiagnosticInfoActivity extends NoticeBaseActivity {
    @Override
    public final String getLogTag() {
        return "Popcorn_NoticeDiagnosticInfoActivity";
    }

    @Override
    public final String getContentUrl() {
        return new EulaVersionProvider(0).toString();
    }

    @Override
    public final String getTitleText() {
        return this.getString(R.string.report_diagnostic_info);
    }
}
