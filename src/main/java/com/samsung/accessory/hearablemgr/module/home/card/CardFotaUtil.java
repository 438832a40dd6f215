/*
 * Starts the progress activity of the shared WfotaMainManager when a card's OK action runs, but
 * only if WFotaUtil.getCheckFotaUpdate() returns true.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import fota.WfotaMainManager;

public class CardFotaUtil {
    private static final String TAG = "Popcorn_CardFotaUtil";

    static void actionOk(Activity mActivity) {
        if (WFotaUtil.getCheckFotaUpdate()) {
            // The status is read at the moment of the call and passed along.
            WfotaMainManager.getInstance().startProgressActivity(mActivity, WFotaUtil.getFOTAStatus());
        }
    }
}
