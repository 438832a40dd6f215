/*
 * Lets a search result toggle the earbuds' touchpad lock. doAction stores the flag in the shared
 * EarBudsInfo, sends it as a MsgLockTouchpad and then asks the listener to refresh the view, while
 * getData reads the cached flag back. setOnUIUpdate must be called before doAction.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;

import seccompat.android.util.Log;

public class BlockTouchesController implements Controller {
    private final static String TAG = "Popcorn_BlockTouchesController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int viewId) {
        SearchLog.d(TAG, "doAction() value : " + value + ", index : " + viewId);
        // The cast, the cache write and the send all sit inside the try, so a null or non-Boolean
        // value, or a failed send, is only logged. The field is written before the send, so it
        // stays changed even if sending throws.
        try {
            final boolean lock = (Boolean) value;
            Application.getCoreService().getEarBudsInfo().touchpadLocked = lock;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(lock));
        } catch (Throwable tr) {
            Log.e(TAG, "doAction() : Exception : " + tr);
        }
        // Runs even after a caught failure, so the view is refreshed either way.
        uiUpdateListener.onUIUpdate(1002, viewId, true);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d(TAG, "getData()");
        return Application.getCoreService().getEarBudsInfo().touchpadLocked;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
