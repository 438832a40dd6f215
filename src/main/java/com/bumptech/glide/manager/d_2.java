/*
 * On i and d, adds or removes its stored listener in the set held by the object that u.b returns
 * for the application context. It then calls c or d on that object, holding its lock for the whole
 * update; j does nothing.
 */
package com.bumptech.glide.manager;

import android.content.Context;

import java.util.Set;

public final class d_2 implements c_2 {
    public final Context g;
    public final b_2 h;

    public d_2(Context context, com.bumptech.glide.p_2 listener) {
        // Keeps the application context rather than the context passed in, so this object does not
        // hold on to a shorter-lived context.
        this.g = context.getApplicationContext();
        this.h = listener;
    }

    @Override
    public final void j() {
    }

    @Override
    public final void i() {
        u registry = u.b(this.g);
        b_2 listener = this.h;
        synchronized (registry) {
            ((Set) registry.j).add(listener);
            registry.c();
            return;
        }
    }

    @Override
    public final void d() {
        u registry = u.b(this.g);
        b_2 listener = this.h;
        synchronized (registry) {
            ((Set) registry.j).remove(listener);
            registry.d();
            return;
        }
    }
}
