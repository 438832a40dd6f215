package com.samsung.accessory.hearablemgr.common.util;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

/**
 * The setup wizard is done once YouAreAllSetActivity has stored its flag.
 */
public class SetupWizardUtil {
    public static final String PREFERENCE_KEY_DONE = "preference_setup_wizard.done";

    public static boolean isDone() {
        return Preferences.getBoolean(PREFERENCE_KEY_DONE, false);
    }
}
