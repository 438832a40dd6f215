/*
 * Lifecycle callbacks: the sources in this package call j on destroy, i on start and d on stop.
 */
package com.bumptech.glide.manager;

public interface i_2 {
    void j();

    void i();

    void d();
}
