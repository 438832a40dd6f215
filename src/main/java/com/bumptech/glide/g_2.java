package com.bumptech.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The bitmap pool handed to a frame transformation, from which it may take bitmaps to draw into.
 */
public final class g_2 {
    public final BitmapPool pool;

    public g_2(BitmapPool pool) {
        this.pool = pool;
    }
}
