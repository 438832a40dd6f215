/*
 * Runs as a logged task whose only work is passing the holder fixed at construction to
 * ServiceHolder.handleScheduledTask.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.util.LoggedTask;

public final class ContextBoundTask extends LoggedTask {

    public ContextBoundTask(ServiceHolder owner) {
        super();
        this.owner = owner;
    }

    public final ServiceHolder owner;

    @Override
    public final void doWork() {
        ServiceHolder.handleScheduledTask(owner);
    }
}
