package com.samsung.accessory.hearablemgr.core.searchable.command;

/**
 * Told by a Controller after it acted: the view type, the row and whether the row is active.
 */
public interface OnUIUpdateListener {
    void onUIUpdate(int viewType, int viewId, boolean active);
}
