/*
 * Lifecycle observer that, on ON_STOP, sets awaitingResume on the shared HomeLifecycleBinder,
 * which OnResumeLauncher$2 clears on the next ON_RESUME.
 */
package com.samsung.accessory.hearablemgr.module.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.e_2;

class OnResumeLauncher$1 implements LifecycleObserver {


    public final HomeLifecycleBinder state;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        e_2.r("Popcorn_OnResumeLauncher", "onAppBackgrounded()");
        state.awaitingResume = true;
    }

    public OnResumeLauncher$1(HomeLifecycleBinder binder) {
        state = binder;
    }

}
