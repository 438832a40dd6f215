/*
 * Carries one equalizer preset byte to the earbuds, and stores that preset in preferences as soon
 * as the message is built.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

public class MsgSetEqualizerType extends Msg {
    private final byte mEqualizerType;

    public MsgSetEqualizerType(byte equalizerType) {
        // Id 0x86, written as a signed byte.
        super((byte) -122);
        mEqualizerType = equalizerType;
        Preferences.putInt("preference_equalizer.equalizer_type", (int) equalizerType);
    }

    @Override
    public byte[] getData() {
        return new byte[]{mEqualizerType};
    }
}
