package com.samsung.accessory.hearablemgr.core.service.message;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

public class MsgLockTouchpad extends Msg {
    private final boolean mLock;

    public MsgLockTouchpad(boolean lock) {
        super((byte) -112);
        mLock = lock;
        // Like MsgSetAmbientMode, building the message already records analytics and broadcasts
        // the update, so open screens follow the new state at once.
        SamsungAnalyticsUtil.setStatusString("2319", lock ? "1" : "0");
        Util.sendPermissionBroadcast(Application.getContext(), new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED"));
    }

    @Override
    public byte[] getData() {
        // Payload is one byte: 1 locks the touchpads, 0 unlocks them.
        return new byte[]{mLock ? (byte) 1 : (byte) 0};
    }
}
