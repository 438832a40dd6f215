package com.bumptech.glide.manager;

import androidx.lifecycle.b0_2;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Bridges an androidx lifecycle to the i_2 listener protocol. It registers itself with the
 * lifecycle when constructed, then forwards each start, stop and destroy event to every listener
 * added through e.
 */
final class LifecycleLifecycle implements h_2, androidx.lifecycle.r_2 {
    public final HashSet g = new HashSet();
    public final androidx.lifecycle.k_2 h;

    public LifecycleLifecycle(androidx.lifecycle.u lifecycle) {
        this.h = lifecycle;
        lifecycle.a(this);
    }

    @Override
    public final void e(i_2 lifecycleListener) {
        // A new listener is brought up to date at once. A destroyed lifecycle gives j, a state at
        // least STARTED gives i, and anything earlier gives d.
        this.g.add(lifecycleListener);
        androidx.lifecycle.n_2 state = ((androidx.lifecycle.u) this.h).e;
        if (state == androidx.lifecycle.n_2.DESTROYED) {
            lifecycleListener.j();
        } else if (state.a(androidx.lifecycle.n_2.STARTED)) {
            lifecycleListener.i();
        } else {
            lifecycleListener.d();
        }
    }

    @b0_2(androidx.lifecycle.m_2.ON_DESTROY)
    public void onDestroy(androidx.lifecycle.s_2 owner) {
        // Listeners are called from the getSnapshot result rather than from the live set.
        Iterator iterator = util.Util.getSnapshot(this.g).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).j();
        }
        // Detaches this observer through owner.m() only after every listener has received j.
        owner.m().f(this);
    }

    @b0_2(androidx.lifecycle.m_2.ON_START)
    public void onStart(androidx.lifecycle.s_2 owner) {
        Iterator iterator = util.Util.getSnapshot(this.g).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).i();
        }
    }

    @b0_2(androidx.lifecycle.m_2.ON_STOP)
    public void onStop(androidx.lifecycle.s_2 owner) {
        Iterator iterator = util.Util.getSnapshot(this.g).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).d();
        }
    }

    @Override
    public final void f(i_2 lifecycleListener) {
        this.g.remove(lifecycleListener);
    }
}
