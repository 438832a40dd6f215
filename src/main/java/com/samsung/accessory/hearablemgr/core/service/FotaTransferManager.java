/*
 * Keeps FOTA transfer state for one CoreService. The constructor adds a message listener to the
 * service, builds a request helper around a CoreServiceHandler, and registers a receiver for the
 * debug-dump and device-disconnected broadcasts. A response timeout can be armed in
 * responseTimeoutTask. resetFotaStatus cancels that timeout, resets the helper and returns state
 * to 0; FotaResponseTimeoutTask calls it when the timeout fires.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.IntentFilter;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.EventReceiver;
import app.device.Constants;
import model.FotaFileInfo;

import java.util.Timer;
import java.util.TimerTask;

public final class FotaTransferManager {
    public final CoreService app;
    public final EventReceiver broadcastReceiver;
    public final MessageListener fotaListener;
    public final m_2 requestHelper;
    public FotaFileInfo transferInfo;
    /**
     * resetFotaStatus returns state to 0 but leaves mtu unchanged.
     */
    public int mtu = 0;
    public int state = 0;
    /**
     * One Timer per manager; resetFotaStatus cancels only the scheduled task, never this Timer, so
     * it stays usable for the next timeout.
     */
    public final Timer timer = new Timer();
    /**
     * Null while no timeout is armed; both resetFotaStatus and the timeout task itself set it back
     * to null.
     */
    public TimerTask responseTimeoutTask = null;

    public FotaTransferManager(CoreService coreService) {
        // The numbers select the variant of each helper class, and each helper gets this manager
        // as its target.
        MessageListener fotaCoreListener = new MessageListener(1, this);
        CoreServiceHandler coreServiceHandler = new CoreServiceHandler(3, this);
        this.broadcastReceiver = new EventReceiver(11, this);
        this.app = coreService;
        coreService.addListener(fotaCoreListener);
        this.fotaListener = fotaCoreListener;
        this.requestHelper = new m_2(coreServiceHandler);
        this.requestHelper.h();
        EventReceiver eventReceiver = this.broadcastReceiver;
        Application application = Application.instance;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        // Registered against the Application instance rather than the service, with no broadcast
        // permission string.
        Constants.registerReceiver(application, eventReceiver, intentFilter, null, 4);
    }

    /**
     * Can be called whether or not a timeout is armed; every step guards against null, and
     * repeated calls leave the same end state.
     */
    public final void resetFotaStatus() {
        e_2.r("Popcorn_FotaTransferManager", "initFOTAStatus()");
        TimerTask timerTask = this.responseTimeoutTask;
        if (timerTask != null) {
            timerTask.cancel();
            // Nulled after cancel, so the field keeps showing whether a timeout is armed and a
            // later reset skips this block.
            this.responseTimeoutTask = null;
            Log.i("Popcorn_FotaTransferManager", "killFOTAResponseWaitingTimer");
        }
        m_2 requestHelper = this.requestHelper;
        if (requestHelper != null) {
            requestHelper.h();
        }
        d_2.c0(Boolean.FALSE);
        this.state = 0;
    }
}
