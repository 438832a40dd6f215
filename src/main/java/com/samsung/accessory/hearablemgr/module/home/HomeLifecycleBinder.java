package com.samsung.accessory.hearablemgr.module.home;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import device.BondedDeviceInfo;
import ui.HostActivity;

public final class HomeLifecycleBinder {
    public BondedDeviceInfo callback;
    public boolean wasInBackground;
    public boolean awaitingResume;
    /**
     * Both observers are created in field initialisers, so they exist before the constructor
     * registers them.
     */
    public final LifecycleObserver processObserver = new OnResumeLauncher$1(this);
    public final LifecycleObserver activityObserver = new OnResumeLauncher$2(this);
    public final HostActivity owner;

    public HomeLifecycleBinder(HostActivity owner) {
        this.owner = owner;
        // One observer follows the activity, the other the whole process.
        owner.lifecycleRegistry.a(activityObserver);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processObserver);
    }
}
