/*
 * Reads one body byte as a level, and applyTo stores it in the core service's device state: type 0
 * sets the ambient sound level and passes it to PopcornUtil under key "2380"; any other type sets
 * the equalizer type.
 */
package app.popcorn.redirect;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import popcorn.util.PopcornUtil;

public final class AmbientLevelMsg extends RedirectMsgBase {
    public final byte level;

    public final int type;

    public AmbientLevelMsg(int i, byte[] bArr) {
        super(bArr);
        this.type = i;
        // The byte is read during construction, so a message with an empty body throws there
        // rather than in applyTo.
        this.level = getBodyBuffer().get();
    }

    public final void applyTo() {
        switch (this.type) {
            case 0:
                byte b = this.level;
                Log.d("Popcorn_RedirectMsgAmbientSoundLevel", "applyTo() : ambient_sound_level : " + ((int) b));
                Application.coreService.deviceState.ambientSoundLevel = b;
                PopcornUtil.setStatusInt2(b, "2380");
                return;
            default:
                byte b2 = this.level;
                Log.d("Popcorn_RedirectMsgSetEqualizerType", "applyTo() : setEqualizerType : " + ((int) b2));
                Application.coreService.deviceState.equalizerType = b2;
                return;
        }
    }
}
