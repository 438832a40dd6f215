/*
 * Korean privacy notice stored under "P04". It has no per-language files, so the file depends only
 * on whether setup is done: the privacy policy after setup, and the consent text before it.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;

import java.util.Locale;

public class PrivacyNoticeKorea extends AssetNotice {
    protected static final String PATH = "P04";

    public PrivacyNoticeKorea(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getDefaultAssetFilename() {
        if (SetupWizardUtil.isDone()) {
            return "[KOREA] Galaxy Wearable Privacy Policy 04.04.02.txt";
        }
        else {
            return "[KOREA] Galaxy Wearable Consent 04.04.01.txt";
        }
    }
}
