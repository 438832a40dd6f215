package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

import java.util.ArrayList;

/**
 * Gets the device ids of this app's earbuds that the companion host lists.
 */
public interface IDeviceInformationListener {
    void onDeviceInformationAvailable(ArrayList<String> deviceList);
}
