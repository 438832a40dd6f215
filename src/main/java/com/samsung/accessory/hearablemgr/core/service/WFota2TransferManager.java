/*
 * Holds per-transfer FOTA state for a FotaFileInfo. Construction registers deviceCallback with
 * CoreService, builds the request tracker around a CoreServiceHandler and calls its h(), and
 * registers disconnectReceiver for the device-disconnected broadcast. resetFotaStatus cancels a
 * pending response timer, repeats the tracker call and passes Boolean.FALSE to e_2.O0 and d_2.c0.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.IntentFilter;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.EventReceiver;
import compat.ReceiverCompat;
import model.FotaFileInfo;

import java.util.Timer;
import java.util.TimerTask;

public final class WFota2TransferManager {
    public final Timer timer = new Timer();
    public final EventReceiver disconnectReceiver;
    public final CoreService coreService;
    public FotaFileInfo fotaFile;
    public final m_2 requestTracker;
    public int mtu;
    public int entryId;
    public boolean lastFragment;
    public TimerTask fotaResponseTimer;
    public long lastEntryOffset;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to addListener.
     */
    public final CoreServiceListener deviceCallback = new MessageListener(2, this);

    public WFota2TransferManager(CoreService coreService) {
        final CoreServiceHandler handler = new CoreServiceHandler(4, this);
        this.disconnectReceiver = new EventReceiver(12, this);
        this.coreService = coreService;
        coreService.addListener(deviceCallback);
        this.requestTracker = new m_2(handler);
        this.requestTracker.h();

        Application app = Application.instance;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");

        // Registered last, so the receiver cannot fire before requestTracker is assigned.
        ReceiverCompat.registerReceiver(app, disconnectReceiver, intentFilter, null, 4);
    }

    public final void resetFotaStatus() {
        e_2.r("Popcorn_WFota2TransferManager",
                "initFOTAStatus()");
        // Nulling the field after cancel makes a second reset skip this block; cancelling the task
        // leaves the shared Timer usable.
        if (this.fotaResponseTimer != null) {
            this.fotaResponseTimer.cancel();
            this.fotaResponseTimer = null;
            Log.i("Popcorn_WFota2TransferManager", "killFOTAResponseWaitingTimer");
        }
        if (this.requestTracker != null) {
            this.requestTracker.h();
        }
        Boolean running = Boolean.FALSE;
        e_2.O0(running);
        com.bumptech.glide.d_2.c0(running);
    }
}
