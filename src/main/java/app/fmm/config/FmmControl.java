package app.fmm.config;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.BroadcastUtil;
import app.fota.message.MessagePacket;
import app.fota.message.MsgAmbientWearingStatus;
import deviceinfo.DeviceState;
import feature.PopcornUtil;

/**
 * The find ring of the earbuds, for the find screen and for find requests from outside the app,
 * and the mute of either earbud while it rings. Each call names its caller for the log. The ring's
 * start, stop and mute go to the earbuds; when the earbuds end the ring themselves, the
 * ACTION_MSG_ID_FIND_MY_EARBUDS_STOP that Application's receiver hears stops it here too.
 */
public final class FmmControl {

    private static final String TAG = "Popcorn_FmmControl";
    private static final String ACTION_STATUS_UPDATED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED";
    private static final String ACTION_MUTE_UPDATED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED";
    /**
     * Guesses: the code names no id for the ring's start and stop, so they are taken next to its
     * mute (0xA2).
     */
    private static final byte MSG_ID_FIND_MY_EARBUDS_START = (byte) 0xA0;
    private static final byte MSG_ID_FIND_MY_EARBUDS_STOP = (byte) 0xA1;

    /** True from the start of a ring until it is stopped. */
    public static boolean isFindRunning;
    public static boolean isRinging;
    /** Waits for the result of a find request from outside the app; null when none waits. */
    public static Object listener;

    public static void setListener(Object findListener) {
        listener = findListener;
    }

    /**
     * Starts ringing and tells why it can't: 0 ringing, 1 earbuds not connected, 2 the phone is in
     * a call, 4 already ringing.
     */
    public static int getRingState(String caller) {
        Log.i(TAG, "startRing() : " + caller);
        if (!Application.coreService.isConnected()) {
            return 1;
        }
        if (PopcornUtil.isInCall()) {
            return 2;
        }
        if (isRinging) {
            return 4;
        }
        DeviceState deviceState = Application.coreService.deviceState;
        deviceState.leftMuted = false;
        deviceState.rightMuted = false;
        isRinging = true;
        isFindRunning = true;
        Application.coreService.sendBuffer2(new MessagePacket(MSG_ID_FIND_MY_EARBUDS_START));
        BroadcastUtil.sendBroadcast(ACTION_STATUS_UPDATED, Application.instance);
        return 0;
    }

    public static void stopRinging(String caller) {
        Log.i(TAG, "stopRing() : " + caller);
        isRinging = false;
        isFindRunning = false;
        Application.coreService.sendBuffer2(new MessagePacket(MSG_ID_FIND_MY_EARBUDS_STOP));
        BroadcastUtil.sendBroadcast(ACTION_STATUS_UPDATED, Application.instance);
    }

    public static void setLeftRinging(String caller, boolean mute) {
        Application.coreService.deviceState.leftMuted = mute;
        sendMute(caller);
    }

    public static void setRightRinging(String caller, boolean mute) {
        Application.coreService.deviceState.rightMuted = mute;
        sendMute(caller);
    }

    /** Both sides go in one message, so the earbuds always get the full mute state. */
    private static void sendMute(String caller) {
        DeviceState deviceState = Application.coreService.deviceState;
        Log.i(TAG, "mute() : " + caller + " L=" + deviceState.leftMuted + " R=" + deviceState.rightMuted);
        Application.coreService.sendBuffer2(new MsgAmbientWearingStatus(deviceState.leftMuted, deviceState.rightMuted));
        BroadcastUtil.sendBroadcast(ACTION_MUTE_UPDATED, Application.instance);
    }
}
