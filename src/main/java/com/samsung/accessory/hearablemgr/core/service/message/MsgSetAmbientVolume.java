/*
 * Builds an outgoing one-byte message carrying an ambient sound volume level. The constructor also
 * saves the level to preferences, reports it to analytics and broadcasts a volume-updated intent
 * at creation time.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

public class MsgSetAmbientVolume extends Msg {
    private int mAmbientVolume;

    public MsgSetAmbientVolume(int volumeLevel) {
        super((byte) -124);
        this.mAmbientVolume = volumeLevel;
        SamsungAnalyticsUtil.setStatusString("2326", String.valueOf(volumeLevel));
        Preferences.putInt("preference_ambient_sound.ambient_volume_level", Integer.valueOf(this.mAmbientVolume));
        Util.sendPermissionBroadcast(Application.getContext(), new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED"));
    }

    @Override // com.samsung.accessory.hearablemgr.core.service.message.Msg
    public byte[] getData() {
        // Only the low 8 bits are sent, so level 3 becomes 0x03 and 260 wraps to 0x04. Negative or
        // oversized levels pass through unchecked.
        return new byte[]{(byte) (this.mAmbientVolume & 255)};
    }
}
