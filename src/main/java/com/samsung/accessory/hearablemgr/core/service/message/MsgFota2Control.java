package com.samsung.accessory.hearablemgr.core.service.message;

/**
 * The FOTA 2 control message under the name the FOTA 2 transfer uses; MsgWFota2Control holds its
 * layout.
 */
public class MsgFota2Control extends MsgWFota2Control {

    public MsgFota2Control(byte[] data) {
        super(data);
    }

    public MsgFota2Control(int controlId, int mtuSizeOrId) {
        super(controlId, mtuSizeOrId);
    }
}
