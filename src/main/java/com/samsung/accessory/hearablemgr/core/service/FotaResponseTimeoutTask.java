/*
 * Timer task that fires when a FOTA transfer waits too long for a response; kind selects which
 * transfer manager it belongs to. Each branch clears that manager's timer field and reports status
 * 3, through FotaStateHelper for kind 0 or as a copy-result progress broadcast otherwise. It then
 * calls the manager's resetFotaStatus.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.util.Log;

import com.bumptech.glide.e_2;

import fota.FotaStateHelper;
import fota.WfotaMainManager;

import java.util.TimerTask;

public final class FotaResponseTimeoutTask extends TimerTask {
    /**
     * 0 targets FotaTransferManager, 1 targets WFota2TransferManager, and any other value targets
     * WFotaTransferManager; the target must match or the cast throws.
     */
    public final int kind;
    public final Object target;

    public FotaResponseTimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Log.i("Popcorn_FotaTransferManager", "FOTAUpdateResponseTimeOut");
                FotaTransferManager fotaTransferManager = (FotaTransferManager) this.target;
                // Cleared before resetFotaStatus, which would otherwise find this task in the
                // field and cancel it while it is already running.
                fotaTransferManager.responseTimeoutTask = null;
                e_2.r("Popcorn_FotaTransferManager", "killFOTAProcess()");
                FotaStateHelper.getInstance().getClass();
                FotaStateHelper.setStatus(3);
                fotaTransferManager.resetFotaStatus();
                return;
            case 1:
                Log.i("Popcorn_WFota2TransferManager", "FOTAUpdateResponseTimeOut");
                WFota2TransferManager wFota2TransferManager = (WFota2TransferManager) this.target;
                // The same clearing as above, for this manager's timer field.
                wFota2TransferManager.fotaResponseTimer = null;
                e_2.r("Popcorn_WFota2TransferManager", "killFOTAProcess()");
                WfotaMainManager.getInstance();
                WfotaMainManager.sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                wFota2TransferManager.resetFotaStatus();
                return;
            default:
                Log.i("Popcorn_WFotaTransferManager", "FOTAUpdateResponseTimeOut");
                WFotaTransferManager wFotaTransferManager = (WFotaTransferManager) this.target;
                // The same clearing again, done before the reset below.
                wFotaTransferManager.fotaResponseTimer = null;
                e_2.r("Popcorn_WFotaTransferManager", "killFOTAProcess()");
                WfotaMainManager.getInstance();
                WfotaMainManager.sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                wFotaTransferManager.resetFotaStatus();
                return;
        }
    }
}
