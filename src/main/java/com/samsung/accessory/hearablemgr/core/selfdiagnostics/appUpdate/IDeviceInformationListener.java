package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

/**
 * Marks who asked the companion host for its list of earbuds; the list is only logged so far.
 */
public interface IDeviceInformationListener {
}
