/*
 * Reports the current ambient sound level to a voice-assistant request when ambient sound is on,
 * and replies with a failure and "already_off" otherwise, sending the JSON result to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import seccompat.android.util.Log;

public class BixbyCheckAmbientVolumeLevel {
    public static final String TAG = "Popcorn_BixbyCheckAmbientVolumeLevel";

    public void executeAction(ResponseCallback responseCallback) {
        JsonObject response = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        if (earBudsInfo.ambientSound) {
            response.addProperty("result", "success");
            // The stored volume counts from zero, while the reported level counts from one, so a
            // stored 0 is reported as "1" and a stored 2 as "3".
            response.addProperty("ambientLevel", Integer.toString(earBudsInfo.ambientSoundVolume + 1));

        } else {
            response.addProperty("result", "failure");
            response.addProperty("more_info", "already_off");
        }

        Log.d(TAG, response.toString());
        responseCallback.onComplete(response.toString());
    }

}
