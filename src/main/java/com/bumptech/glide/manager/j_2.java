/*
 * When notified with j, removes its Lifecycle key from the map held in the owner's g, and ignores
 * start and stop. It expects g to be a Map, as the k_2 constructor taking an e_2 sets up.
 */
package com.bumptech.glide.manager;

import java.util.Map;

public final class j_2 implements i_2 {
    public final k_2 h;
    public final androidx.lifecycle.Lifecycle g;

    public j_2(k_2 owner, androidx.lifecycle.Lifecycle lifecycle) {
        this.h = owner;
        this.g = lifecycle;
    }

    @Override
    public final void j() {
        ((Map) this.h.g).remove(this.g);
    }

    @Override
    public final void i() {
    }

    @Override
    public final void d() {
    }
}
