/*
 * Parses an ambient-mode update, treating a first payload byte of 0x01 as ambient sound on and any
 * other value as off.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

public class MsgAmbientModeUpdated extends Msg
{
    public boolean ambientSound;

    public MsgAmbientModeUpdated(byte[] data)
    {
        super(data);
        ambientSound = data[getDataStartIndex()] == 0x01;
    }
}
