package com.samsung.accessory.hearablemgr.core.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Receives the response timeouts the WaitTimers of CoreService and the FOTA transfer managers arm.
 * A message reaches it only when the earbuds did not answer in time. Kind 1 serves CoreService; 3,
 * 4 and 5 serve FotaTransferManager, WFota2TransferManager and WFotaTransferManager.
 */
public final class CoreServiceHandler extends Handler {
    public final int kind;
    public final Object target;

    public CoreServiceHandler(int kind, Object target) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (this.kind) {
            case 1: {
                CoreService service = (CoreService) this.target;
                // 41 is the extended status the status request asks for; without it the request is
                // repeated while the link is up.
                if (msg.what == 41 && service.isConnected()) {
                    Log.w("Popcorn_CoreService", "extended status timeout : request again");
                    service.requestStatus();
                }
                return;
            }
            case 3:
                Log.w("Popcorn_FotaTransferManager", "response timeout : " + msg.what);
                new FotaResponseTimeoutTask(0, this.target).run();
                return;
            case 4:
                Log.w("Popcorn_WFota2TransferManager", "response timeout : " + msg.what);
                new FotaResponseTimeoutTask(1, this.target).run();
                return;
            default:
                Log.w("Popcorn_WFotaTransferManager", "response timeout : " + msg.what);
                new FotaResponseTimeoutTask(2, this.target).run();
        }
    }
}
