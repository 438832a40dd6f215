/*
 * Serves several ids with one state flag. The parse and no-arg (id 0x33) constructors leave state
 * 0, so getData returns null. The int constructor uses id 0x84 and state 1, so getData sends
 * resultCode as one byte, and it also stores and broadcasts the value as the ambient volume level
 * when the message is built.
 */
package app.fota.message;

import app.command.FragmentUtils;
import broadcast.BroadcastUtil;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import popcorn.util.PopcornUtil;

public final class LogCoredumpMessage extends MessagePacket {

    public LogCoredumpMessage(byte[] data) {
        super(data);
        state = 0;
        resultCode = getBodyBuffer().get();
        FragmentUtils.logInt("MSG_ID_LOG_COREDUMP_COMPLETE: resCode:  ", resultCode, "Popcorn_MsgLogCoredumpComplete");

    }

    public final int state;
    public int resultCode;

    @Override
    public final byte[] getData() {
        switch(state) {
            case 1:
                // The cast keeps only the low 8 bits; for example, 300 is sent as 44.
                return new byte[]{(byte) resultCode};
            default:
                return null;
        }
    }

    public LogCoredumpMessage(int volume) {
        super((byte) 0x84);
        state = 1;
        resultCode = volume;

        PopcornUtil.setStatusString2("2326", String.valueOf(volume));
        e_2.E0("preference_ambient_sound.ambient_volume_level", volume);
        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED", Application.instance);
    }

    public LogCoredumpMessage() {
        super((byte) 0x33);
        state = 0;
    }
}
