/*
 * Binds a host activity to two lifecycle observers, registered once in the constructor: one on the
 * activity's own registry and one on the process-wide lifecycle. Both observers are built with
 * this binder, so they can reach its callback and its wasInBackground and awaitingResume flags.
 */
package com.samsung.accessory.hearablemgr.module.home;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.r_2;

import device.BondedDeviceInfo;
import ui.HostActivity;

public final class HomeLifecycleBinder {
    public BondedDeviceInfo callback;
    public boolean wasInBackground;
    public boolean awaitingResume;
    public final r_2 processObserver = new OnResumeLauncher$1(this);
    public final r_2 activityObserver = new OnResumeLauncher$2(this);
    public final HostActivity owner;

    public HomeLifecycleBinder(HostActivity owner) {
        this.owner = owner;
        // One observer follows the activity, the other the whole process.
        owner.lifecycleRegistry.a(activityObserver);
        e0_2.o.l.a(processObserver);
    }
}
