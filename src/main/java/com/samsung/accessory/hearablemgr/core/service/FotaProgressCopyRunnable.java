/*
 * Sends a FOTA copy-result progress broadcast with status 1 through WfotaMainManager; both
 * branches do exactly the same thing, so kind does not change the outcome.
 */
package com.samsung.accessory.hearablemgr.core.service;

import fota.WfotaMainManager;

public final class FotaProgressCopyRunnable implements Runnable {
    public final int kind;

    public FotaProgressCopyRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Case 1 and the default are identical; giving a kind its own behaviour means changing one
        // of these branches.
        switch (this.kind) {
            case 1:
                WfotaMainManager.getInstance().getClass();
                WfotaMainManager.sendProgressBroadcast(1, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                return;
            default:
                WfotaMainManager.getInstance().getClass();
                WfotaMainManager.sendProgressBroadcast(1, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                return;
        }
    }
}
