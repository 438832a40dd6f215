/*
 * Locks the earbuds' touchpad on a voice-assistant request by setting the touchpad flag in the
 * shared EarBudsInfo and sending a lock message over SPP. If the flag is already set, it replies
 * "already_locked" instead. The JSON result goes to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import seccompat.android.util.Log;

public class BixbyLockTouchpad {
    public static final String TAG = "Popcorn_BixbyLockTouchpad";

    public void executeAction(ResponseCallback responseCallback) {
        JsonObject response = new JsonObject();

        if (Application.getCoreService().getEarBudsInfo().touchpadLocked) {
            response.addProperty("result", "failure");
            response.addProperty("more_info", "already_locked");

        } else {
            // A message is sent only when going from unlocked to locked; this action never
            // unlocks.
            Application.getCoreService().getEarBudsInfo().touchpadLocked = true;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(true));

            response.addProperty("result", "success");
        }

        Log.d(TAG, response.toString());
        responseCallback.onComplete(response.toString());
    }
}
