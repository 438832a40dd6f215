/*
 * Serves one of two unrelated roles, chosen by the constructor through g. The no-argument form is
 * a lifecycle driven by hand: a, b and c set the destroyed and started flags and notify every
 * listener in a weakly keyed set. The three-argument form only carries a query string and two
 * flags, which toString prints. In the lifecycle role, e checks destroyed before started when it
 * replays the state, so a destroyed instance gives j even if h is still true.
 */
package com.bumptech.glide.manager;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 implements h_2 {
    // 0: listener set held in j; 1: candidate word whose query is held in j
    public final int g;
    public final Object j;
    public boolean h;
    public boolean i;

    public a_2() {
        this.g = 0;
        // Weak keys let a listener be collected once nothing else refers to it, without an
        // explicit call to f.
        this.j = Collections.newSetFromMap(new WeakHashMap());
    }

    public final void a() {
        // i is set before the listeners are notified, so a listener added through e during or
        // after this dispatch also gets j.
        this.i = true;
        Iterator iterator = com.bumptech.glide.util.Util.getSnapshot((Set) this.j).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).j();
        }
    }

    public final void b() {
        // b sets the started flag and c clears it; neither method touches i, so once destroyed the
        // instance stays destroyed.
        this.h = true;
        Iterator iterator = com.bumptech.glide.util.Util.getSnapshot((Set) this.j).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).i();
        }
    }

    public final void c() {
        this.h = false;
        Iterator iterator = com.bumptech.glide.util.Util.getSnapshot((Set) this.j).iterator();
        while (iterator.hasNext()) {
            ((i_2) iterator.next()).d();
        }
    }

    @Override
    public final void e(i_2 lifecycleListener) {
        ((Set) this.j).add(lifecycleListener);
        if (this.i) {
            lifecycleListener.j();
            return;
        }
        if (this.h) {
            lifecycleListener.i();
            return;
        }
        lifecycleListener.d();
    }

    @Override
    public final String toString() {
        switch (this.g) {
            case 1:
                return "CandidateWord{query='" + (String) this.j + "', typoError=" + this.h + ", fuzzySearch=" + this.i + "}";
            default:
                return super.toString();
        }
    }

    public a_2(String query, boolean typoError, boolean fuzzySearch) {
        this.g = 1;
        this.j = query;
        this.h = typoError;
        this.i = fuzzySearch;
    }

    @Override
    public final void f(i_2 lifecycleListener) {
        ((Set) this.j).remove(lifecycleListener);
    }
}
