package com.samsung.accessory.hearablemgr.core.searchable.command;

/**
 * Runs the switch of a search result row in place: doAction applies the new value to the earbuds,
 * getData reads the current one, and the listener hears when the row should be redrawn.
 */
public interface Controller {
    void doAction(Object value, int viewId);

    Object getData(Object value);

    void setOnUIUpdate(OnUIUpdateListener listener);
}
