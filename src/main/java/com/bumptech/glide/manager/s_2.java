package com.bumptech.glide.manager;

/**
 * What a deferred first load of the device list runs on: i is the device database.
 */
public final class s_2 {
    public final Object i;

    public s_2(Object database) {
        this.i = database;
    }
}
