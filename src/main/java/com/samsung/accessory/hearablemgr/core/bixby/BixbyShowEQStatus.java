/*
 * Reports the current equalizer preset by mapping the cached equalizerType index in EarBudsInfo to
 * a preset name and passing a success JSON reply to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import seccompat.android.util.Log;

public class BixbyShowEQStatus {
    public static final String TAG = "Popcorn_" + BixbyShowEQStatus.class.getSimpleName();
    /**
     * Indexed by equalizerType, which must lie in 0 to 5; for example, 3 reports Dynamic.
     */
    String[] preset = {"Normal", "BassBoost", "Soft", "Dynamic", "Clear", "TrebleBoost"};

    public void executeAction(ResponseCallback callback) {
        JsonObject responseObject = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        responseObject.addProperty("result", "success");
        responseObject.addProperty("equalizerMode", preset[earBudsInfo.equalizerType]);
        Log.d(TAG, responseObject.toString());
        callback.onComplete(responseObject.toString());
    }
}
