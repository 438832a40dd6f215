/*
 * Sends each voice action the assistant asks for to its own action class. register() adds one
 * shared handler for each id in ACTION_IDS. executeAction then switches on the id, makes a new
 * action object and passes it only what it takes: the context, the params and the callback, or
 * some of them. An id that has no case is logged and otherwise ignored.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.bixby2.action.ActionHandler;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;
import com.samsung.android.sdk.bixby2.provider.ActionProvider;

import seccompat.android.util.Log;

/**
 * Hands each voice action the assistant asks for to its class in this package. The actions take
 * different arguments, so one handler is registered for every action id and passes on what each
 * needs.
 */
public class BixbyActionHandler extends ActionHandler {
    public static final String TAG = "Popcorn_BixbyActionHandler";

    /**
     * These ids must match the switch cases in executeAction. An id registered here but missing
     * there is dropped, and a case that is not listed here is never reached.
     */
    static final String[] ACTION_IDS = {"TurnOnFeature", "TurnOffFeature", "AmbientModeVolumeUp",
            "AmbientModeVolumeDown", "SetAmbientVolumeLevel", "CheckAmbientVolumeLevel",
            "ChangeEqualizerMode", "ShowEQStatus", "LockTouchpad", "UnLockTouchpad"};

    /**
     * Registers the voice actions with the assistant's SDK; called once when the app starts.
     */
    public static void register() {
        // One instance can serve every id because the handler keeps no state and each call creates
        // a new action object.
        BixbyActionHandler handler = new BixbyActionHandler();
        for (String actionId : ACTION_IDS) {
            ActionProvider.addActionHandler(actionId, handler);
        }
    }

    @Override
    public void executeAction(Context context, String actionId, Bundle params, ResponseCallback callback) {
        Log.d(TAG, "executeAction() : " + actionId);
        // Java throws NullPointerException when a switch is given a null String, so actionId must
        // not be null.
        switch (actionId) {
            case "TurnOnFeature":
                // This is the only action that is given the Context.
                new BixbyTurnOnFeature().executeAction(context, params, callback);
                break;
            case "TurnOffFeature":
                new BixbyTurnOffFeature().executeAction(params, callback);
                break;
            case "AmbientModeVolumeUp":
                new BixbyAmbientModeVolumeUp().executeAction(callback);
                break;
            case "AmbientModeVolumeDown":
                new BixbyAmbientModeVolumeDown().executeAction(callback);
                break;
            case "SetAmbientVolumeLevel":
                new BixbySetAmbientVolumeLevel().executeAction(params, callback);
                break;
            case "CheckAmbientVolumeLevel":
                new BixbyCheckAmbientVolumeLevel().executeAction(callback);
                break;
            case "ChangeEqualizerMode":
                new BixbyChangeEqualizerMode().executeAction(params, callback);
                break;
            case "ShowEQStatus":
                new BixbyShowEQStatus().executeAction(callback);
                break;
            case "LockTouchpad":
                new BixbyLockTouchpad().executeAction(callback);
                break;
            case "UnLockTouchpad":
                new BixbyUnLockTouchpad().executeAction(callback);
                break;
        }
    }
}
