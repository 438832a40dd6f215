/*
 * Implements the lifecycle listener with empty callbacks, so start, stop and destroy have no
 * effect on it.
 */
package com.bumptech.glide.manager;

public final class l_2 implements c_2 {
    @Override
    public final void j() {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void d() {
    }
}
