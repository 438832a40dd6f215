/*
 * Controller that keeps no state: getData always reports true, and doAction only tells the
 * listener to refresh, passing the inverse of the value it was given.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class TouchController implements Controller {
    private final static String TAG = "Popcorn_TouchController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int viewId) {
        boolean checked = (boolean) value;
        SearchLog.d(TAG, "doAction()");
        // A value of true gives false as the third argument, whereas the other controllers here
        // always pass true.
        uiUpdateListener.onUIUpdate(1002, viewId, !checked);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d(TAG, "getData()");
        return true;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
