/*
 * Outgoing message with id 0x92 carrying the left and right touchpad option bytes in that order.
 * Construction itself saves both options as preferences and writes four status strings, two from
 * mapIntToLetter and two from getTouchpadOptionCode. The choice is therefore recorded before the
 * message is sent.
 */
package app.fota.message;

import com.bumptech.glide.e_2;
import popcorn.util.PopcornUtil;

/**
 * Touchpad Options
 */
public final class TouchpadOptionsMessage extends MessagePacket {

    public final byte leftOption;
    public final byte rightOption;

    public TouchpadOptionsMessage(byte leftOption, byte rightOption) {
        super((byte) 0x92);

        this.leftOption = leftOption;
        this.rightOption = rightOption;

        e_2.E0("preference_touchpad.touchpad_option_left", (int) leftOption);
        e_2.E0("preference_touchpad.touchpad_option_right", (int) rightOption);
        PopcornUtil.setStatusString2("2317", PopcornUtil.mapIntToLetter(leftOption));
        PopcornUtil.setStatusString2("2318", PopcornUtil.mapIntToLetter(rightOption));

        PopcornUtil.setStatusString2("2320", PopcornUtil.getTouchpadOptionCode(leftOption));
        PopcornUtil.setStatusString2("2321", PopcornUtil.getTouchpadOptionCode(rightOption));
    }

    @Override
    public final byte[] getData() {
        return new byte[] {leftOption, rightOption};
    }

}
