package com.bumptech.glide;

import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.i_2;

/**
 * Glide's request manager under its shrunk name, as far as its lifecycle goes: i is the lifecycle
 * it listens to, and it adds itself there from the main thread.
 */
public abstract class q_2 implements i_2 {
    public final h_2 i;

    protected q_2(h_2 lifecycle) {
        this.i = lifecycle;
    }
}
