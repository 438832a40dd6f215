/*
 * Ties the global privacy notice to key "P03" and the caller's locales through AssetNotice, and
 * names its fixed text file.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.Locale;

public class PrivacyNoticeGlobal extends AssetNotice {
    protected static final String PATH = "P03";

    public PrivacyNoticeGlobal(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[Global] Privacy Notice 01.00.00.txt";
    }
}
