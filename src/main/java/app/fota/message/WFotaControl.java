package app.fota.message;

import com.samsung.accessory.hearablemgr.core.service.message.MsgWFotaControl;

/**
 * FOTA 1 control under the names the FOTA 1 transfer reads. MsgWFotaControl holds the layout:
 * received, the control id, then the MTU (id 0) or the entry to download (id 1) as 16-bit values;
 * sent, the fixed acknowledgement {0, 0}.
 */
public final class WFotaControl extends MsgWFotaControl {
    public int controlId;
    public int mtu;
    public int entryId;

    public WFotaControl() {
        super();
    }

    public WFotaControl(byte[] data) {
        super(data);
        this.controlId = mControlID;
        this.mtu = mMtuSize;
        this.entryId = mId;
    }
}
