/*
 * Reacts to core service message 109: unless the earbuds are connected with ambient-during-calls
 * on, it passes true for the ambient-sound tip card key to e_2.D0 and broadcasts a request to
 * refresh the home tips UI.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.util.Log;

import broadcast.BroadcastUtil;
import app.fota.message.MessagePacket;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

public final class AmbientSoundDuringCallNotiReceiver implements CoreServiceListener {
    @Override // com.samsung.accessory.hearablemgr.core.service.CoreServiceListener
    public final void onMessage(MessagePacket messagePacket) {
        if (messagePacket.id == 109) {
            Log.d("Popcorn_AmbientSoundDuringsCallNotiReceiver", "onSppMessage() : AMBIENT_DURING_CALL_NOTI");
            CoreService coreService = Application.coreService;
            // The ternary negates its condition, so the tip is flagged when the service is
            // disconnected or ambientDuringCalls is false.
            if ((coreService.isConnected() && coreService.deviceState.ambientDuringCalls) ? false : true) {
                e_2.D0("preference_tipcards.ambient_sound_during_call_show_again", Boolean.TRUE);
                BroadcastUtil.sendBroadcast("HomeActivity.ACTION_UPDATE_UI_TIPS", Application.instance);
            }
        }
    }
}
