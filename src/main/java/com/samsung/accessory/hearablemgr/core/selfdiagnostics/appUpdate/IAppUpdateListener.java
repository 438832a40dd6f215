package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

/**
 * Told what the companion host reported about updates of this plug-in and of the host itself.
 */
public interface IAppUpdateListener {
    void onUpdateInformationAvailable(boolean isPluginUpdateAvailable, boolean isWearableManagerUpdateAvailable, boolean failedToCheck, boolean fromRuntime);
}
