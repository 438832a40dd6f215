/*
 * Adapts an androidx Lifecycle to the listener interface h_2. The constructor registers this
 * object as an observer of the lifecycle. e adds a listener and at once replays the current state
 * to it. The ON_START, ON_STOP and ON_DESTROY callbacks then pass the event to every registered
 * listener as i, d and j. The listener set g is shared by registration, removal and dispatch, and
 * after destroy the observer detaches itself from the owner's lifecycle.
 */
package com.bumptech.glide.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Iterator;

final class LifecycleLifecycle implements h_2, LifecycleObserver {
    /**
     * Holds the listeners registered through e; being a set, adding the same listener twice keeps
     * one entry, so it is notified once per event.
     */
    public final HashSet g = new HashSet();
    public final Lifecycle h;

    public LifecycleLifecycle(Lifecycle lifecycle) {
        this.h = lifecycle;
        // Registering in the constructor means the annotated methods below receive events as soon
        // as the instance exists.
        lifecycle.addObserver(this);
    }

    @Override
    public final void e(i_2 lifecycleListener) {
        this.g.add(lifecycleListener);
        // Replays the state so a listener added late is brought up to date: DESTROYED gives j,
        // STARTED or RESUMED gives i, and any earlier state, such as INITIALIZED or CREATED, gives
        // d.
        Lifecycle.State state = this.h.getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            lifecycleListener.j();
        } else if (state.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleListener.i();
        } else {
            lifecycleListener.d();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Dispatches over a snapshot of g, so a listener that calls f on itself during the
        // callback does not change the collection being iterated.
        Iterator iterator = com.bumptech.glide.util.Util.getSnapshot(this.g).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).j();
        }
        // Detaches this observer from the owner's lifecycle only after every listener has received j.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        Iterator iterator = com.bumptech.glide.util.Util.getSnapshot(this.g).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).i();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        Iterator iterator = com.bumptech.glide.util.Util.getSnapshot(this.g).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).d();
        }
    }

    @Override
    public final void f(i_2 lifecycleListener) {
        this.g.remove(lifecycleListener);
    }
}
