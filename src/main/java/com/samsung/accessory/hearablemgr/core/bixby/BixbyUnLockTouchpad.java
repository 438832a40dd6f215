/*
 * Unlocks the earbud touchpad on voice request. It replies already_unlocked when the cached
 * EarBudsInfo shows the touchpad unlocked. Otherwise it clears the cached lock flag, sends
 * MsgLockTouchpad(false) and replies success, passing the JSON reply to the callback.
 */
package com.samsung.accessory.hearablemgr.core.bixby;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import seccompat.android.util.Log;

public class BixbyUnLockTouchpad {
    public static final String TAG = "Popcorn_" + BixbyUnLockTouchpad.class.getSimpleName();

    public void executeAction(ResponseCallback callback) {
        JsonObject responseObject = new JsonObject();
        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        if (earBudsInfo.touchpadLocked == false) {
            responseObject.addProperty("result", "failure");
            responseObject.addProperty("more_info", "already_unlocked");
        } else {
            // The cached flag is cleared before the unlock message is sent, so the next request
            // sees it unlocked and gets already_unlocked.
            Application.getCoreService().getEarBudsInfo().touchpadLocked = false;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(false));
            responseObject.addProperty("result", "success");
        }
        Log.d(TAG, responseObject.toString());
        callback.onComplete(responseObject.toString());
    }
}
