/*
 * Keeps per-transfer FOTA state whose binary is held in a PopcornWorker. The constructor registers
 * deviceCallback with CoreService, wraps a CoreServiceHandler in the request tracker and calls its
 * h(), and listens for the device-disconnected broadcast through disconnectReceiver.
 * resetFotaStatus returns the timer, tracker and shared flag to their starting condition so
 * another transfer can begin.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.IntentFilter;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.EventReceiver;
import compat.ReceiverCompat;
import app.popcorn.PopcornWorker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Same lifecycle as WFota2TransferManager, plus an int percent that resetFotaStatus returns to 0.
 */
public final class WFotaTransferManager {
    public final Timer timer = new Timer();
    public final EventReceiver disconnectReceiver;
    public final CoreService coreService;
    public final m_2 requestTracker;
    /**
     * Initialized before the constructor body runs, so it is non-null when passed to addListener.
     */
    public final CoreServiceListener deviceCallback = new MessageListener(3, this);
    public int mtu;
    public int entryId;
    public int percent;
    public PopcornWorker binaryFile;
    public TimerTask fotaResponseTimer;
    public long lastEntryOffset;
    public boolean lastFragment;

    /**
     * Steps run in a fixed order: listener first, then tracker, then broadcast registration. This
     * way a disconnect broadcast can only arrive once requestTracker is set.
     */
    public WFotaTransferManager(CoreService coreService) {
        final CoreServiceHandler handler = new CoreServiceHandler(5, this);
        this.disconnectReceiver = new EventReceiver(13, this);
        this.coreService = coreService;
        coreService.addListener(deviceCallback);
        this.requestTracker = new m_2(handler);
        this.requestTracker.h();

        Application app = Application.instance;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");

        ReceiverCompat.registerReceiver(app, disconnectReceiver, intentFilter, null, 4);
    }

    /**
     * Can be called repeatedly, since the response timer is cleared after cancelling. Unlike the
     * WFota2 variant, it also resets percent to 0 and does not call d_2.c0.
     */
    public final void resetFotaStatus() {
        e_2.r("Popcorn_WFotaTransferManager",
                "initFOTAStatus()");
        // TimerTask.cancel stops only this task; the shared timer thread keeps running for later
        // transfers.
        if (this.fotaResponseTimer != null) {
            this.fotaResponseTimer.cancel();
            this.fotaResponseTimer = null;
            Log.i("Popcorn_WFotaTransferManager", "killFOTAResponseWaitingTimer");
        }
        if (this.requestTracker != null) {
            this.requestTracker.h();
        }
        // Same Boolean.FALSE call as the constructor-side reset path of WFota2TransferManager.
        e_2.O0(Boolean.FALSE);
        this.percent = 0;
    }
}
