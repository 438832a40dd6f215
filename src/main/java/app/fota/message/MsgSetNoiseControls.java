/*
 * Carries a one-byte setting to the earbuds; getData returns just value in every mode, so each
 * frame holds the id and one byte. The (value, mode) constructor also records the new value
 * locally while it is being built, before any send.
 */
package app.fota.message;

import android.content.Intent;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import deviceinfo.DeviceState;

import platform.PlatformUtil;

import popcorn.util.PopcornUtil;

public final class MsgSetNoiseControls extends MessagePacket {
    public final int mode;
    public final byte value;

    public MsgSetNoiseControls(byte messageId, byte value, int mode) {
        // The id comes from the caller, and value and mode are sent as given.
        super(messageId);
        this.mode = mode;
        this.value = value;
    }

    public MsgSetNoiseControls(byte messageId) {
        // Ack form with mode 3 and value 0, so its data is the single byte 0.
        super(messageId, true);
        this.mode = 3;
        this.value = 0;
    }

    // mode 2 sets the equalizer type, any other mode the noise control state
    public MsgSetNoiseControls(byte value, int mode) {
        // 120 is 0x78 and -122 is 0x86.
        super(mode != 2 ? (byte) 120 : (byte) -122);
        this.mode = mode;
        this.value = value;
        // Broadcasts the update intent and passes value to e_2.E0 under the noise control key. It
        // then picks a status code by wear state: both buds worn uses "2376", exactly one uses
        // "2377", and neither calls nothing.
        if (mode != 2) {
            PlatformUtil.sendSignedBroadcast(Application.instance, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
            e_2.E0("preference_noise_controls.noise_control_state", (int) value);
            DeviceState deviceState = Application.coreService.deviceState;
            boolean leftWorn = deviceState.leftWorn;
            if (leftWorn && deviceState.rightWorn) {
                PopcornUtil.setStatusString2("2376", PopcornUtil.getAltCodeLetter(value));
            } else if (leftWorn || deviceState.rightWorn) {
                PopcornUtil.setStatusString2("2377", PopcornUtil.getAltCodeLetter(value));
            }
        } else {
            e_2.E0("preference_equalizer.equalizer_type", (int) value);
        }
    }

    @Override
    public final byte[] getData() {
        switch (this.mode) {
            case 0:
                return new byte[]{this.value};
            case 1:
                return new byte[]{this.value};
            case 2:
                return new byte[]{this.value};
            default:
                return new byte[]{this.value};
        }
    }
}
