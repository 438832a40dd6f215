package com.samsung.accessory.hearablemgr.module.home;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;

import seccompat.android.util.Log;

/**
 * Home screen helpers that do not depend on the device model: tip-card timing and the cached
 * colour of the earbuds.
 */
class HomeActivityModelCommon {
    private static final String TAG = "Popcorn_HomeActivityModelCommon";

    private static final String PREFERENCE_KEY_LAST_DEVICE_COLOR = "home_activity.last_device_color";
    private static final String PREFERENCE_KEY_FIT_TEST_SHOW_TIME = "preference_tipcards.fit_test_show_time";

    /**
     * Stores the fit-test tip's show time once, at the first home screen launch; dismissing the
     * tip later moves it on.
     */
    static void initCardShowTime() {
        if (e_2.Z(PREFERENCE_KEY_FIT_TEST_SHOW_TIME) == 0L) {
            e_2.F0(PREFERENCE_KEY_FIT_TEST_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * The colour reported by the connected earbuds wins and is cached, so the same image shows
     * while disconnected. -1 means no colour is known yet.
     */
    static int getEarBudsColorCode() {
        CoreService coreService = Application.coreService;
        int colorCode = e_2.N(-1, PREFERENCE_KEY_LAST_DEVICE_COLOR);
        if (coreService.isConnected() && coreService.isExtendedStatusReady()) {
            colorCode = coreService.deviceState.deviceColor;
            e_2.E0(PREFERENCE_KEY_LAST_DEVICE_COLOR, colorCode);
        }
        Log.d(TAG, "getEarBudsColorCode() : " + colorCode);
        return colorCode;
    }
}
