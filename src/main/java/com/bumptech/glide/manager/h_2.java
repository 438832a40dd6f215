/*
 * Lets a lifecycle source register a listener through e and unregister it through f.
 */
package com.bumptech.glide.manager;

public interface h_2 {
    void e(i_2 listener);

    void f(i_2 listener);
}
