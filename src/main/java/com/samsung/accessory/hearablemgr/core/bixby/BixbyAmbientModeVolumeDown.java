/*
 * Handles a voice-assistant request to lower the earbuds' ambient sound volume by one step, using
 * the shared EarBudsInfo from the core service. When ambient sound is on and the volume is above
 * zero, it stores the new level and sends it to the earbuds over SPP; otherwise it replies with a
 * failure reason. The JSON response is logged and passed to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientVolume;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import seccompat.android.util.Log;

public class BixbyAmbientModeVolumeDown {
    public static final String TAG = "Popcorn_BixbyAmbientModeVolumeDown";

    public void executeAction(ResponseCallback responseCallback) {
        JsonObject response = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        if (earBudsInfo.ambientSound) {
            // Zero is the lowest level, so a stored 0 gets "already_min" and nothing is sent,
            // while a stored 2 becomes 1.
            if (earBudsInfo.ambientSoundVolume == 0) {
                response.addProperty("result", "failure");
                response.addProperty("more_info", "already_min");

            } else {
                int newVolume = earBudsInfo.ambientSoundVolume - 1;
                if (newVolume < 0) {
                    newVolume = 0;
                }

                earBudsInfo.ambientSoundVolume = newVolume;
                Application.getCoreService().sendSppMessage(new MsgSetAmbientVolume(newVolume));

                response.addProperty("result", "success");
            }
        } else {
            response.addProperty("result", "failure");
            response.addProperty("more_info", "already_off");
        }

        Log.d(TAG, response.toString());
        responseCallback.onComplete(response.toString());
    }

}
