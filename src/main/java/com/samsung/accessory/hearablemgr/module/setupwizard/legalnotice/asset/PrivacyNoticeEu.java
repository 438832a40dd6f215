/*
 * EU privacy notice: passes the path P01 and the locales to AssetNotice, and names its default
 * file, which carries a version.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.Locale;

public class PrivacyNoticeEu extends AssetNotice {
    protected static final String PATH = "P01";

    public PrivacyNoticeEu(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[EU] Privacy Notice 01.00.00.txt";
    }
}
