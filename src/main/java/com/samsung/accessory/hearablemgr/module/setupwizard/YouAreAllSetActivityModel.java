/*
 * Provides a single setup-wizard finish hook, which only logs its call.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import seccompat.android.util.Log;

class YouAreAllSetActivityModel {
    private static final String TAG = "Popcorn_YouAreAllSetActivityModel";

    static void finishSetupWizard() {
        Log.d(TAG, "finishSetupWizard()");
    }
}
