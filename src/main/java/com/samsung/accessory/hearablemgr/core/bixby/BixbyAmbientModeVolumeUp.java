/*
 * Handles a voice-assistant request to raise the earbuds' ambient sound volume by one step, using
 * the shared EarBudsInfo. When ambient sound is on and the volume is not at the top level, it
 * stores the new level and sends it over SPP; otherwise it replies with a failure reason. The JSON
 * is then logged and passed to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientVolume;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import seccompat.android.util.Log;

public class BixbyAmbientModeVolumeUp {
    public static final String TAG = "Popcorn_BixbyAmbientModeVolumeUp";

    public void executeAction(ResponseCallback responseCallback) {
        JsonObject response = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        if (earBudsInfo.ambientSound) {
            // The top level is 3 with extra-high ambient enabled and 2 without it. With it off, a
            // stored 2 fails with "already_max", while a stored 3 does not match 2, so the clamp
            // below sets it to 2 and reports success.
            int maxLevel = earBudsInfo.extraHighAmbient ? 3 : 2;
            if (earBudsInfo.ambientSoundVolume == maxLevel) {
                response.addProperty("result", "failure");
                response.addProperty("more_info", "already_max");
            } else {
                int newVolume = earBudsInfo.ambientSoundVolume + 1;
                if (newVolume > maxLevel) {
                    newVolume = maxLevel;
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
