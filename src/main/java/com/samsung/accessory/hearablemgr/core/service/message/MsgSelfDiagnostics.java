package com.samsung.accessory.hearablemgr.core.service.message;

/**
 * Starts or stops one self-diagnostics test on the buds; the id names the test and the value
 * byte is its argument.
 */
public class MsgSelfDiagnostics extends MsgSimple {

    public MsgSelfDiagnostics(byte id, byte value) {
        super(id, value);
    }
}
