/*
 * Ties the US privacy notice to key "P02" and the caller's locales through AssetNotice, and names
 * its fixed text file.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.Locale;

public class PrivacyNoticeUs extends AssetNotice {
    protected static final String PATH = "P02";

    public PrivacyNoticeUs(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[USA] Privacy Notice 01.00.00.txt";
    }
}
