/*
 * Reads two body bytes, left then right, and applyTo writes them to the device state by type. Type
 * 0 turns them into the left and right muted flags, where only 1 means muted, and broadcasts the
 * find-my-earbuds status update. Any other type stores them as raw left and right options and
 * broadcasts the lock-touchpad update.
 */
package app.popcorn.redirect;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.BroadcastUtil;

import deviceinfo.DeviceState;

import java.nio.ByteBuffer;

public final class TouchpadOptionMsg extends RedirectMsgBase {
    public final byte left;

    public final byte right;

    public final int type;

    public TouchpadOptionMsg(int i, byte[] bArr) {
        super(bArr);
        this.type = i;
        // Both reads use one buffer, so its moving position makes the second get return the byte
        // after the first.
        ByteBuffer bodyBuffer = getBodyBuffer();
        this.left = bodyBuffer.get();
        this.right = bodyBuffer.get();
    }

    public final void applyTo() {
        switch (this.type) {
            case 0:
                byte b3 = this.left;
                byte b4 = this.right;
                Log.d("Popcorn_RedirectMsgSetTouchpadOption", "applyTo() : leftMute : " + ((int) b3) + "rightMute :" + ((int) b4));
                DeviceState deviceState = Application.coreService.deviceState;
                boolean z = true;
                if (b3 != 1) {
                    z = false;
                }
                deviceState.leftMuted = z;
                deviceState.rightMuted = b4 == 1;
                BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED", Application.instance);
                break;
            default:
                byte b5 = this.left;
                byte b6 = this.right;
                Log.d("Popcorn_RedirectMsgSetTouchpadOption", "applyTo() : leftOption : " + ((int) b5) + "_rightOption :" + ((int) b6));
                DeviceState deviceState2 = Application.coreService.deviceState;
                deviceState2.leftOption = b5;
                deviceState2.rightOption = b6;
                BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
                break;
        }
    }
}
