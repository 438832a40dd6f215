/*
 * Holds two untyped references whose meaning depends on the constructor. The e_2 form keeps a new
 * HashMap in g, from which j_2 removes entries. get instead treats g as a Context and returns its
 * connectivity system service.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashMap;

public final class k_2 implements p_2, java.util.function.Supplier {
    public final Object h;
    public final Object g;

    public k_2(Object first, Object second) {
        this.h = first;
        this.g = second;
    }

    public k_2(e_2 handler) {
        this.g = new HashMap();
        this.h = handler;
    }

    @Override
    public final Object get() {
        return (ConnectivityManager) ((Context) this.g).getSystemService("connectivity");
    }
}
