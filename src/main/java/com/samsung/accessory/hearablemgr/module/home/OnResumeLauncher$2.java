/*
 * Lifecycle observer over the same HomeLifecycleBinder as OnResumeLauncher$1. ON_CREATE sets
 * wasInBackground, and ON_RESUME clears both wasInBackground and awaitingResume, so both flags
 * read false right after a resume.
 */
package com.samsung.accessory.hearablemgr.module.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.e_2;

class OnResumeLauncher$2 implements LifecycleObserver {


    public final HomeLifecycleBinder state;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreated() {
        e_2.r("Popcorn_OnResumeLauncher", "onActivityCreated()");
        state.wasInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        e_2.r("Popcorn_OnResumeLauncher", "onActivityResumed()");
        state.wasInBackground = false;
        state.awaitingResume = false;
    }

    public OnResumeLauncher$2(HomeLifecycleBinder binder) {
        state = binder;
    }

}
