/*
 * Toggles the outside double-tap setting from search. The flag is cached in EarBudsInfo, sent to
 * the earbuds as a two-byte MsgSimple and recorded in analytics, after which the listener
 * refreshes the view. getData returns the cached flag, and setOnUIUpdate must run before doAction.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;

import seccompat.android.util.Log;

public class DoubleTapSideController implements Controller {
    private final static String TAG = "Popcorn_TouchController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int viewId) {
        SearchLog.d(TAG, "doAction() value : " + value + ", index : " + viewId);
        // A null or non-Boolean value fails inside the try and is only logged. A throwing send
        // skips both analytics calls, but the cached field is already set by then.
        try {
            final boolean enabled = (Boolean) value;
            Application.getCoreService().getEarBudsInfo().outsideDoubleTap = enabled;
            // The second byte carries the flag, 1 for enabled and 0 for disabled.
            Application.getCoreService().sendSppMessage(new MsgSimple(
                    (byte) -107,
                    (byte) (enabled ? 1 : 0)));

            // Both analytics values read back the field just written, so they match the value
            // sent: the event gets "b" when enabled and "a" when disabled, and the status string
            // gets "1" or "0".
            SamsungAnalyticsUtil.sendEvent("2348",
                    "264",
                    (Application.getCoreService().getEarBudsInfo().outsideDoubleTap ? "b" : "a"));
            SamsungAnalyticsUtil.setStatusString("2349",
                    (Application.getCoreService().getEarBudsInfo().outsideDoubleTap ? "1" : "0"));
        } catch (Throwable tr) {
            Log.e(TAG, "doAction() : Exception : " + tr);
        }
        // Called even after a caught failure.
        uiUpdateListener.onUIUpdate(1002, viewId, true);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d(TAG, "getData() : " + Application.getCoreService().getEarBudsInfo().outsideDoubleTap);
        return Application.getCoreService().getEarBudsInfo().outsideDoubleTap;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
