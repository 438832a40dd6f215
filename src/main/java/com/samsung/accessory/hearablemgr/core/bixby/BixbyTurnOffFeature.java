/*
 * Turns off a named earbud feature on voice request: ambient sound, or gaming mode on devices that
 * support it. It pulls the feature name from the params map and compares it with the cached state
 * in EarBudsInfo. When the feature is on, it sends the matching message, clears the cached flag
 * and replies success; otherwise it replies with a failure reason. Unknown names get not_supported
 * plus the list of names this device accepts. Each reply is a JSON string handed to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.gamemode.GameModeManager;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientMode;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import seccompat.android.util.Log;

public class BixbyTurnOffFeature {
    public static final String TAG = "Popcorn_" + BixbyTurnOffFeature.class.getSimpleName();


    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject responseObject = new JsonObject();
        String featureName = null;
        // Only the first value of each parameter list is used, and a later matching key overwrites
        // an earlier one.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                Log.d(TAG, "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if (key.equals("galaxyBudsFeatureName")) {
                    featureName = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e(TAG, "paramsMap == null");
        }

        // Without a feature name the method returns without calling the callback at all.
        if(featureName == null){
            return;
        }

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        switch (featureName) {
            case "AmbientSound":
                if (earBudsInfo.ambientSound == false) {
                    responseObject.addProperty("result", "failure");
                    responseObject.addProperty("galaxyBudsFeatureName", featureName);
                    responseObject.addProperty("more_info", "already_off");
                } else {
                    Application.getCoreService().sendSppMessage(new MsgSetAmbientMode(false));
                    earBudsInfo.ambientSound = false;
                    responseObject.addProperty("result", "success");
                    responseObject.addProperty("galaxyBudsFeatureName", featureName);
                }
                break;
            case "GamingMode":
                // On a device without gaming mode support, the reply matches the unknown-name case
                // but lists only AmbientSound and omits galaxyBudsFeatureName.
                if (!GameModeManager.isSupportDevice()) {
                    responseObject.addProperty("result", "failure");
                    responseObject.addProperty("more_info", "not_supported");
                    JsonArray availableFeature = new JsonArray();
                    availableFeature.add("AmbientSound");
                    responseObject.add("available_feature", availableFeature);
                    Log.d(TAG, responseObject.toString());
                    callback.onComplete(responseObject.toString());
                    return;
                }
                // Gaming mode state is held in the adjustSoundSync flag.
                if (earBudsInfo.adjustSoundSync == false) {
                    responseObject.addProperty("result", "failure");
                    responseObject.addProperty("galaxyBudsFeatureName", featureName);
                    responseObject.addProperty("more_info", "already_off");
                } else {
                    // Payload 0 here pairs with payload 1 in the turn-on handler; the cached flag
                    // is cleared right after sending.
                    Application.getCoreService().sendSppMessage(new MsgSimple((byte) -123, (byte) 0));
                    earBudsInfo.adjustSoundSync = false;
                    responseObject.addProperty("result", "success");
                    responseObject.addProperty("galaxyBudsFeatureName", featureName);
                    // The gaming mode update broadcast goes out through
                    // Util.sendPermissionBroadcast, and only when the state actually changed.
                    Intent intent = new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
                    Util.sendPermissionBroadcast(Application.getContext(), intent);
                }
                break;
            // Matching is case-sensitive, so any other spelling lands here; GamingMode is offered
            // only when the device supports it.
            default:
                responseObject.addProperty("result", "failure");
                responseObject.addProperty("more_info", "not_supported");
                JsonArray availableFeature = new JsonArray();
                availableFeature.add("AmbientSound");
                if (GameModeManager.isSupportDevice()) {
                    availableFeature.add("GamingMode");
                }
                responseObject.add("available_feature", availableFeature);
        }
        Log.d(TAG, responseObject.toString());
        callback.onComplete(responseObject.toString());
    }
}
