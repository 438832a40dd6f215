package com.samsung.accessory.hearablemgr.module.home;

import popcorn.util.PopcornUtil;

/**
 * Refreshes a settings row on the main thread. The caller passes the id of the change that asked
 * for it and a kind; the refresh is the same for all.
 */
public final class MainThreadTask implements Runnable {

    public final PopcornUtil owner;

    public MainThreadTask(int id, int kind, PopcornUtil owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshView();
    }
}
