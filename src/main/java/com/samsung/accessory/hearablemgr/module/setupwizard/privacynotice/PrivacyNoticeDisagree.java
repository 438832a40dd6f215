package com.samsung.accessory.hearablemgr.module.setupwizard.privacynotice;

import popcorn.util.PopcornUtil;

/**
 * Keeps the diagnostic logging SDK in line with the privacy notice the user agreed to.
 */
public class PrivacyNoticeDisagree {

    /**
     * Called whenever the agreed privacy notice version changes; the SDK settings follow the
     * stored consent.
     */
    public static void updateSdkConfiguration() {
        PopcornUtil.updateSdkConfiguration2();
    }
}
