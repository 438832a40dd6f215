/*
 * Vertical LinearLayoutManager that routes its vertical-scroll answer through a scrollingEnabled
 * check.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ToggleableLinearLayoutManager extends LinearLayoutManager {
    public final boolean scrollingEnabled = true;

    public ToggleableLinearLayoutManager(Context context) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal,
        // non-reversed order.
        super(context, 1, false);
    }

    @Override
    public final boolean canScrollVertically() {
        // scrollingEnabled is always true, so this returns whatever super.canScrollVertically() returns.
        return this.scrollingEnabled && super.canScrollVertically();
    }
}
