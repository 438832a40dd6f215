package com.samsung.accessory.hearablemgr.module.home;

import popcorn.util.PopcornUtil;

/**
 * Refreshes a settings row on the main thread; id names the change that asked for it.
 */
public final class MainThreadTask implements Runnable {

    public final int id;
    public final int kind;
    public final PopcornUtil owner;

    public MainThreadTask(int id, int kind, PopcornUtil owner) {
        this.id = id;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshView();
    }
}
