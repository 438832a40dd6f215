/*
 * Builds an outgoing one-byte message that turns ambient sound on or off. The constructor also
 * records the state in analytics and preferences and broadcasts an update intent, so these side
 * effects happen when the message is created, whether or not it is ever sent.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

public class MsgSetAmbientMode extends Msg {
    private boolean mAmbientState;

    public MsgSetAmbientMode(boolean state) {
        super((byte) Byte.MIN_VALUE);
        this.mAmbientState = state;
        SamsungAnalyticsUtil.setStatusString("2325", state ? "1" : "0");
        Preferences.putBoolean("preference_ambient_sound.ambient_state", Boolean.valueOf(this.mAmbientState));
        Util.sendPermissionBroadcast(Application.getContext(), new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED"));
    }

    @Override // com.samsung.accessory.hearablemgr.core.service.message.Msg
    public byte[] getData() {
        // True is encoded as 1 and false as 0.
        return new byte[]{this.mAmbientState ? (byte) 1 : (byte) 0};
    }
}
