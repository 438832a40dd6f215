/*
 * China privacy notice: passes the path P05 and the locales to AssetNotice, and names its default
 * file, which carries a version.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.Locale;

public class PrivacyNoticeChina extends AssetNotice {
    protected static final String PATH = "P05";

    public PrivacyNoticeChina(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[China] Privacy Notice 01.00.00.txt";
    }
}
