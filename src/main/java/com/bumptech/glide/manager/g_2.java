package com.bumptech.glide.manager;

/**
 * A handler that can be stopped and that supplies a fresh container of its kind.
 */
public interface g_2 {

    void d();

    Object r();
}
