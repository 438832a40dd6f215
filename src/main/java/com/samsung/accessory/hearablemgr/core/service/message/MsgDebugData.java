package com.samsung.accessory.hearablemgr.core.service.message;

/**
 * Asks the buds for their debug data; they answer with the same id, carrying the versions that
 * MsgVersionInfoLong reads.
 */
public class MsgDebugData extends Msg {

    public MsgDebugData() {
        super((byte) 0x26);
    }
}
