/*
 * Handles a voice-assistant request to switch the earbuds' equalizer preset named in the request
 * bundle. It reads the "equalizerMode" parameter, maps the preset name to a numeric type, and
 * compares that type with the one stored in the shared EarBudsInfo. A new supported type is sent
 * to the earbuds over SPP, stored locally, recorded as an analytics status, and announced by a
 * permission broadcast so listeners can refresh. The JSON result goes to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetEqualizerType;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import seccompat.android.util.Log;

public class BixbyChangeEqualizerMode {
    public static final String TAG = "Popcorn_BixbyChangeEqualizerMode";

    public void executeAction(Bundle bundle, ResponseCallback responseCallback) {
        JsonObject response = new JsonObject();

        String equalizerMode = null;
        int equalizerType;

        // The params entry maps each parameter name to a list of values; only the first value
        // under "equalizerMode" is used.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) bundle.getSerializable("params");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                Log.d(TAG, "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if (key.equals("equalizerMode")) {
                    equalizerMode = paramsMap.get(key).get(0);
                }
            }
        } else {
            // With no params map, or no equalizerMode value, the method returns early without
            // calling the callback.
            Log.e(TAG, "paramsMap == null");
            return;
        }

        if (equalizerMode == null) {
            return;
        }

        // Names are matched case-sensitively: "BassBoost" gives 1, but "bassboost" falls to -1,
        // which is reported as not supported.
        switch (equalizerMode) {
            case "Normal":
                equalizerType = 0;
                break;
            case "BassBoost":
                equalizerType = 1;
                break;
            case "Soft":
                equalizerType = 2;
                break;
            case "Dynamic":
                equalizerType = 3;
                break;
            case "Clear":
                equalizerType = 4;
                break;
            case "TrebleBoost":
                equalizerType = 5;
                break;
            default:
                equalizerType = -1;
                break;
        }

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        // This check runs before anything is sent, so asking for the preset already active replies
        // "already_set" and sends no message.
        if (earBudsInfo.equalizerType == equalizerType) {
            response.addProperty("result", "failure");
            response.addProperty("more_info", "already_set");

        } else if (equalizerType == -1) {
            response.addProperty("result", "failure");
            response.addProperty("more_info", "not_supported");

        } else {
            // The type is narrowed to a byte for the message; the values 0 to 5 that reach here
            // fit unchanged.
            Application.getCoreService().sendSppMessage(new MsgSetEqualizerType((byte) equalizerType));

            earBudsInfo.equalizerType = equalizerType;

            SamsungAnalyticsUtil.setStatusString("2329",
                    SamsungAnalyticsUtil.equalizerTypeToDetail(equalizerType));

            response.addProperty("result", "success");
            response.addProperty("equalizerMode", equalizerMode);

            Util.sendPermissionBroadcast(Application.getContext(),
                    new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED"));
        }

        Log.d(TAG, response.toString());
        responseCallback.onComplete(response.toString());
    }
}
