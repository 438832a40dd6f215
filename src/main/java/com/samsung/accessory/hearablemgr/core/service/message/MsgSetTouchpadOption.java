/*
 * Sends the touch action chosen for each earbud, and at construction stores both choices in
 * preferences and records them as analytics statuses 2320 for the left and 2321 for the right.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

public class MsgSetTouchpadOption extends Msg {
    private final byte mLeftOption;
    private final byte mRightOption;

    public MsgSetTouchpadOption(byte leftOption, byte rightOption) {
        // Id 0x92, written as a signed byte.
        super((byte) -110);
        mLeftOption = leftOption;
        mRightOption = rightOption;
        // Stored and reported when built, as the extended status stores them when it arrives.
        Preferences.putInt("preference_touchpad.touchpad_option_left", (int) leftOption);
        Preferences.putInt("preference_touchpad.touchpad_option_right", (int) rightOption);
        // The analytics value is the legacy detail string that SamsungAnalyticsUtil maps each
        // option byte to.
        SamsungAnalyticsUtil.setStatusString("2320", SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(leftOption));
        SamsungAnalyticsUtil.setStatusString("2321", SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(rightOption));
    }

    @Override
    public byte[] getData() {
        // Two bytes, left option first.
        return new byte[]{mLeftOption, mRightOption};
    }
}
