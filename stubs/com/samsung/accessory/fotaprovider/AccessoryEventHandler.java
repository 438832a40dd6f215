package com.samsung.accessory.fotaprovider;

import android.util.Log;

import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;

/**
 * Stand-in for the firmware provider SDK's accessory entry. The provider app can't be had: the
 * automatic update setting is kept here, and an update result is only logged, as there is no
 * server to report it to.
 */
public class AccessoryEventHandler {
    private static final AccessoryEventHandler INSTANCE = new AccessoryEventHandler();

    private AutoUpdateState autoUpdateState = AutoUpdateState.NEVER;

    public static AccessoryEventHandler getInstance() {
        return INSTANCE;
    }

    public synchronized AutoUpdateState getAutoUpdateState() {
        return autoUpdateState;
    }

    public synchronized void setAutoUpdateState(AutoUpdateState state) {
        autoUpdateState = state;
    }

    public void reportUpdateResult(ConsumerInfo consumerInfo, boolean success) {
        Log.i("Popcorn_AccessoryEventHandler", "reportUpdateResult() : " + consumerInfo + " : " + success);
    }
}
