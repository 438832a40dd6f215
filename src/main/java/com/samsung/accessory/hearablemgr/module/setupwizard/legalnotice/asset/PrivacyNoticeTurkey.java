/*
 * Ties the Turkish privacy notice to key "P07" and the caller's locales through AssetNotice, and
 * names its fixed text file.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.Locale;

public class PrivacyNoticeTurkey extends AssetNotice {
    protected static final String PATH = "P07";

    public PrivacyNoticeTurkey(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[Turkey] Privacy Notice 01.00.00.txt";
    }
}
