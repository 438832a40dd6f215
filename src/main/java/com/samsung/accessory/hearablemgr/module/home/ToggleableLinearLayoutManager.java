package com.samsung.accessory.hearablemgr.module.home;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ToggleableLinearLayoutManager extends LinearLayoutManager {
    public final boolean scrollingEnabled = true;

    public ToggleableLinearLayoutManager() {
        // 1 selects LinearLayoutManager.VERTICAL.
        super(1);
    }

    @Override
    public final boolean p() {
        // scrollingEnabled is always true, so this returns whatever super.p() returns.
        return this.scrollingEnabled && super.p();
    }
}
