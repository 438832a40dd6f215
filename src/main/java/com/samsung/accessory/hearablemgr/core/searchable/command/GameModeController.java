/*
 * Toggles the setting held in adjustSoundSync from the game mode search entry. doAction caches the
 * flag in EarBudsInfo, records it as an analytics status, sends it as a two-byte MsgSimple and
 * then refreshes the view through the listener given to setOnUIUpdate. getData returns the cached
 * flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;

import seccompat.android.util.Log;

public class GameModeController implements Controller {
    private final static String TAG = "Popcorn_GameModeController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object value, int viewId) {
        // Unboxing happens outside the try, so a null value throws to the caller before anything
        // is changed or refreshed.
        boolean checked = (boolean) value;
        SearchLog.d(TAG, "doAction()");
        SearchLog.d(TAG, "checked : " + value);
        SearchLog.d(TAG, "index : " + viewId);
        try {
            // The service and info are fetched once and reused, so the analytics status and the
            // sent byte both read the field just written.
            final CoreService coreService = Application.getCoreService();
            final EarBudsInfo info = coreService.getEarBudsInfo();
            info.adjustSoundSync = checked;
            // Analytics is recorded before the send, so it holds the new value even if sending
            // then throws and is only logged.
            SamsungAnalyticsUtil.setStatusString("2339", info.adjustSoundSync ? "1" : "0");
            coreService.sendSppMessage(new MsgSimple(
                    (byte) -123,
                    (byte) (info.adjustSoundSync ? 1 : 0)));
        } catch (Throwable tr) {
            Log.e(TAG, "doAction() : Exception : " + tr);
        }
        // Reached after any caught failure, so once the cast succeeds the view is always asked to
        // refresh.
        uiUpdateListener.onUIUpdate(1002, viewId, true);
    }

    @Override
    public Object getData(Object value) {
        SearchLog.d(TAG, "getData()");
        return Application.getCoreService().getEarBudsInfo().adjustSoundSync;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
