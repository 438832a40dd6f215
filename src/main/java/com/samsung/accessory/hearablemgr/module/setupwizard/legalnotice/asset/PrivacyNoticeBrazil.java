/*
 * Brazil privacy notice: passes the path P06 and the locales to AssetNotice, and names its default
 * file, which carries a version.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.Locale;

public class PrivacyNoticeBrazil extends AssetNotice {
    protected static final String PATH = "P06";

    public PrivacyNoticeBrazil(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[Brazil] Privacy Notice 01.00.00.txt";
    }
}
