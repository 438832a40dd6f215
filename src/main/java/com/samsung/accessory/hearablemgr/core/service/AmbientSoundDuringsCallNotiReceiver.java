/*
 * Forwards ambient-sound-during-call notifications to the home card: the constructor registers a
 * CoreService SPP listener that reacts only to message id 109 by calling
 * CardAmbientSoundDuringCalls.onReceivedNoti().
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.util.Log;

import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSoundDuringCalls;

class AmbientSoundDuringsCallNotiReceiver {
    private static final String TAG = "Popcorn_" + AmbientSoundDuringsCallNotiReceiver.class.getSimpleName();

    private final CoreService.OnSppMessageListener mListener = msg -> {
        // 109: AMBIENT_DURING_CALL_NOTI
        if (msg.id == 109) {
            Log.d(TAG, "onSppMessage() : AMBIENT_DURING_CALL_NOTI");
            CardAmbientSoundDuringCalls.onReceivedNoti();
        }
    };

    private final CoreService mCoreService;

    AmbientSoundDuringsCallNotiReceiver(CoreService coreService) {
        mCoreService = coreService;

        mCoreService.registerSppMessageListener(mListener);
    }

    /**
     * Unregisters the listener added in the constructor; until then every id-109 message reaches
     * the card.
     */
    void destroy() {
        mCoreService.unregisterSppMessageListener(mListener);
    }
}
