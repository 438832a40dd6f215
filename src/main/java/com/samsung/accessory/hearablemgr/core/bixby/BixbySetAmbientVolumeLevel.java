/*
 * Handles a voice request to set the ambient sound volume on the earbuds from a 1-based level
 * string in the request bundle. It reads the level from the params map and refuses when ambient
 * sound is off. It then checks the level against a ceiling that depends on the extra-high ambient
 * flag, and rejects a level equal to the current one. On success it writes the 0-based level into
 * the shared EarBudsInfo and sends a MsgSetAmbientVolume. Each reply is a JSON string passed to
 * the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientVolume;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import seccompat.android.util.Log;

public class BixbySetAmbientVolumeLevel {

    public static final String TAG = "Popcorn_" + BixbySetAmbientVolumeLevel.class.getSimpleName();

    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject responseObject = new JsonObject();
        String ambientLevel = null;
        // Each parameter maps to a list of strings, and only the first entry of each list is read;
        // if several keys matched, the last one iterated would win.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                Log.d(TAG, "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if (key.equals("ambientVolumeLevel")) {
                    ambientLevel = paramsMap.get(key).get(0);
                }
            }
        } else{
            Log.e(TAG, "paramsMap == null");
        }
        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        int maxLevel;
        // Ambient sound must be on, and this is checked before the level is looked at, so even a
        // bad or missing level gets already_off while ambient sound is off.
        if(earBudsInfo.ambientSound == false){
            responseObject.addProperty("result", "failure");
            responseObject.addProperty("more_info", "already_off");
            Log.d(TAG, responseObject.toString());
            callback.onComplete(responseObject.toString());
            return;
        }

        boolean extraHighAmbient = earBudsInfo.extraHighAmbient;
        try {
            // maxLevel is a 0-based ceiling: 3 allows spoken levels 1 to 4, and 2 allows levels 1
            // to 3.
            if(extraHighAmbient){
                maxLevel = 3;
            }
            else{
                maxLevel = 2;
            }
            // With no ambient level parameter, no property is added, and the callback receives an
            // empty JSON object.
            if (ambientLevel != null) {
                if(ambientLevel.equals("none")){
                    responseObject.addProperty("result", "failure");
                    responseObject.addProperty("more_info", "empty_value");
                    // Pre-increment turns the 0-based ceiling back into the 1-based scale the
                    // caller uses, so 2 becomes 3.
                    responseObject.addProperty("max_level", ++maxLevel);
                }
                else {
                    // "1" maps to 0 and "4" maps to 3. A non-numeric value counts as out of range,
                    // so it gets the invalid_value failure.
                    int ambientVolume;
                    try {
                        ambientVolume = Integer.parseInt(ambientLevel) - 1;
                    } catch (NumberFormatException e) {
                        ambientVolume = -1;
                    }
                    // Example with extraHighAmbient off: "4" parses to 3, which exceeds maxLevel
                    // 2, so the reply carries max_level 3; "3" parses to 2 and passes.
                    if(ambientVolume < 0 || ambientVolume > maxLevel){
                        responseObject.addProperty("result", "failure");
                        responseObject.addProperty("more_info", "invalid_value");
                        responseObject.addProperty("max_level", ++maxLevel);
                    }
                    else{
                        int currentVolume = earBudsInfo.ambientSoundVolume;
                        // The equal-to-current cases test the end points first, so a repeat at 0
                        // or at the ceiling reports already_min or already_max rather than
                        // already_set.
                        if(currentVolume == 0 && ambientVolume == 0){
                            responseObject.addProperty("result", "failure");
                            responseObject.addProperty("more_info", "already_min");
                        }
                        else if(currentVolume == maxLevel && ambientVolume == maxLevel){
                            responseObject.addProperty("result", "failure");
                            responseObject.addProperty("more_info", "already_max");
                        }
                        else if(currentVolume == ambientVolume){
                            responseObject.addProperty("result", "failure");
                            responseObject.addProperty("more_info", "already_set");
                        }
                        else {
                            // The shared cached level is changed before the message is sent, and
                            // both use the 0-based value.
                            earBudsInfo.ambientSoundVolume = ambientVolume;
                            Application.getCoreService().sendSppMessage(new MsgSetAmbientVolume(ambientVolume));
                            responseObject.addProperty("result", "success");
                        }
                    }
                }
            }
            Log.d(TAG, responseObject.toString());
            callback.onComplete(responseObject.toString());
        } catch ( Exception e){
            e.printStackTrace();
        }
    }
}
