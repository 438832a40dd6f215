/*
 * Toggles the extra high ambient sound flag from search. doAction caches it in EarBudsInfo, sends
 * it as a two-byte MsgSimple and refreshes the view through the listener, while getData returns
 * the cached flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;

import seccompat.android.util.Log;

public class ExtraHighAmbientSoundController implements Controller {
    private final static String TAG = "Popcorn_ExtraHighAmbientSoundController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int viewId) {
        // The cast and unboxing happen before the try, so a null or non-Boolean value throws to
        // the caller and no UI update is sent.
        boolean checked = (boolean) value;
        SearchLog.d(TAG, "doAction()");
        SearchLog.d(TAG, "checked : " + value);
        SearchLog.d(TAG, "index : " + viewId);
        try {
            Application.getCoreService().getEarBudsInfo().extraHighAmbient = checked;
            // The flag goes as 1 or 0 in the second byte. A failed send is only logged, and the
            // cached field has already changed.
            Application.getCoreService().sendSppMessage(new MsgSimple((byte) -106, (byte) (checked ? 1 : 0)));
        } catch (Throwable tr) {
            Log.e(TAG, "doAction() : Exception : " + tr);
        }
        // The listener must have been set through setOnUIUpdate first.
        uiUpdateListener.onUIUpdate(1002, viewId, true);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d(TAG, "getData()");
        return Application.getCoreService().getEarBudsInfo().extraHighAmbient;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
