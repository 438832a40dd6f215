package com.samsung.accessory.hearablemgr.core.service.message;

/**
 * A setting that needs no more than its id and one value byte, such as an on/off switch.
 */
public class MsgSimple extends Msg {
    private final byte mValue;

    public MsgSimple(byte id, byte value) {
        super(id);
        mValue = value;
    }

    @Override
    public byte[] getData() {
        return new byte[]{mValue};
    }
}
