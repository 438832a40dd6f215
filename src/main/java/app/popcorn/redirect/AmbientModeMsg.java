/*
 * Decodes a one-byte flag from the body, and applyTo writes it to the shared device state by type.
 * Type 0 sets the touchpad lock, records "1" or "0" under status key "2319" and broadcasts the
 * lock-touchpad update. Any other type sets ambient sound on or off, passes it with the
 * ambient-state preference key and broadcasts the ambient sound update.
 */
package app.popcorn.redirect;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.BroadcastUtil;

import popcorn.util.PopcornUtil;

public final class AmbientModeMsg extends RedirectMsgBase {
    public boolean enabled = false;

    public final int type;

    public AmbientModeMsg(int i, byte[] bArr) {
        super(bArr);
        this.type = i;

        boolean z;
        // Only a byte of exactly 1 counts as enabled; 0, 2 or any other value gives false.
        if (this.getBodyBuffer().get() == 1) {
            z = true;
        } else {
            z = false;
        }
        this.enabled = z;
    }

    public final void applyTo() {
        switch (this.type) {
            case 0:
                boolean z = this.enabled;
                Log.d("Popcorn_RedirectMsgLockTouchpad", "applyTo() : touchpad_config :" + z);
                Application.coreService.deviceState.touchpadLocked = z;
                PopcornUtil.setStatusString2("2319", z ? "1" : "0");
                BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
                return;
            default:
                boolean z2 = this.enabled;
                Log.d("Popcorn_RedirectMsgSetAmbientMode", "applyTo() : ambient_sound_config : " + z2);
                Application.coreService.deviceState.ambientSoundEnabled = z2;
                com.bumptech.glide.e_2.D0("preference_ambient_sound.ambient_state", z2);
                BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED", Application.instance);
                return;
        }
    }
}
