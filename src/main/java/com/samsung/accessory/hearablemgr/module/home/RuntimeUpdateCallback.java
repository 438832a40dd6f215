/*
 * Callback that UhmInformation.requestPluginInfo stores and fires once a runtime update check ends
 * or is skipped.
 */
package com.samsung.accessory.hearablemgr.module.home;

public interface RuntimeUpdateCallback {
    void onCheckComplete();
}
