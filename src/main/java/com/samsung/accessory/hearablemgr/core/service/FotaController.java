/*
 * Declares what a FOTA controller offers: starting an update from a source string, reporting
 * progress and whether one is running, toggling background mode, running a background update, and
 * teardown.
 */
package com.samsung.accessory.hearablemgr.core.service;

public interface FotaController {
    void destroy();

    int getProgress();

    boolean isBackgroundFota();

    boolean isInProgress();

    void runBackgroundUpdate();

    void setBackgroundFota(boolean enabled);

    void startFota(String source);
}
