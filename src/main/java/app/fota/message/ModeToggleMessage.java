/*
 * Builds a one-byte on/off command whose id and side effects depend on mode. Mode 1 uses id 0x80
 * and records and broadcasts the ambient sound state; any other mode uses 0x90 and records and
 * broadcasts the touchpad lock state. These side effects run when the object is constructed, not
 * when it is sent.
 */
package app.fota.message;

import broadcast.BroadcastUtil;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import popcorn.util.PopcornUtil;

/**
 * Touchpad lock / Ambient sound toggle
 */
public final class ModeToggleMessage extends MessagePacket {

    public final int mode;
    public final boolean enabled;

    public ModeToggleMessage(int mode, boolean enabled) {
        super(mode == 1 ? (byte) 0x80 : (byte) 0x90);

        this.mode = mode;
        this.enabled = enabled;

        if (mode == 1) {
            PopcornUtil.setStatusString2("2325",  enabled ? "1" : "0");
            e_2.D0("preference_ambient_sound.ambient_state", enabled);
            BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED", Application.instance);
        } else {
            PopcornUtil.setStatusString2("2319", enabled ? "1" : "0");
            BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
        }
    }

    @Override
    public final byte[] getData() {
        return new byte[]{(byte) (enabled ? 0x1 : 0x0)};
    }
}
