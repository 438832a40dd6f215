package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.core.fota.manager.WFOTAMainManager;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

public class CardFotaUtil {
    private static final String TAG = "Popcorn_CardFotaUtil";

    /**
     * Opens the FOTA progress screen only when an update is flagged; otherwise nothing happens.
     */
    static void actionOk(Activity mActivity) {
        if (WFotaUtil.getCheckFotaUpdate()) {
            WFOTAMainManager.getInstance().startProgressActivity(mActivity, WFotaUtil.getFOTAStatus());
        }
    }
}
