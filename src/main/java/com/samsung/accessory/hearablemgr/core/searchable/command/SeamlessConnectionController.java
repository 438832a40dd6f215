/*
 * Sets the cached seamlessConnection flag in EarBudsInfo from search and refreshes the view. No
 * message is sent to the earbuds, so only the local value changes. getData returns that flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class SeamlessConnectionController implements Controller {
    private final static String TAG = "Popcorn_TouchController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int viewId) {
        // There is no try block, so a null value or a failure reaching the core service goes to
        // the caller and skips the UI update.
        boolean checked = (boolean) value;
        SearchLog.d(TAG, "doAction()");
        SearchLog.d(TAG, "checked : " + value);
        SearchLog.d(TAG, "index : " + viewId);
        Application.getCoreService().getEarBudsInfo().seamlessConnection = checked;
        uiUpdateListener.onUIUpdate(1002, viewId, true);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d(TAG, "getData()");
        return Application.getCoreService().getEarBudsInfo().seamlessConnection;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
