/*
 * Runnable that hands a NotificationMessage to the service's TtsController for speech: as an alarm
 * in mode 0, or as an incoming call in any other mode. The call state is taken from the
 * constructor, so the check uses that value and not the phone's state when run() executes. Each
 * branch stores the message in the controller's pending slot. It then either speaks the message at
 * once with the existing TextToSpeech engine, or replaces the engine with a new one built on the
 * matching init listener.
 */
package app.notify;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

public final class TtsStartTask implements Runnable {
    public final int mode;
    public final NotificationCoreService service;
    /**
     * Telephony call state passed by the caller; alarms compare it to CALL_STATE_IDLE and calls
     * compare it to CALL_STATE_RINGING.
     */
    public final int callState;
    public final NotificationMessage message;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                NotificationCoreService notificationCoreService = this.service;
                TtsController ttsController = notificationCoreService.ttsController;
                // Alarms are spoken only when the passed call state is idle; otherwise the message is
                // dropped with a log line.
                if (ttsController != null && this.callState == TelephonyManager.CALL_STATE_IDLE) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCore", "makeAlarm()");
                    // Stored first because the else branch speaks from pendingAlarm, and the new
                    // engine is created without being given the message.
                    ttsController.pendingAlarm = this.message;
                    TextToSpeech tts = ttsController.tts;
                    // An engine that is null, or whose getVoices() returns null, is treated as
                    // unusable: it is released and a new one is created asynchronously with the
                    // service context.
                    if (tts == null || tts.getVoices() == null) {
                        ttsController.releaseTts();
                        Context context = notificationCoreService.context;
                        ttsController.tts = new TextToSpeech(context, ttsController.alarmInitListener);
                    } else {
                        ttsController.speakAlarm(ttsController.pendingAlarm);
                    }
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationCoreService", "alarm, call state is not idle");
                }
                return;
            }
            default: {
                com.bumptech.glide.e_2.r("Popcorn_NotificationCoreService", " mCurCallTTSTh start");
                NotificationCoreService notificationCoreService = this.service;
                TtsController ttsController = notificationCoreService.ttsController;
                // The passed state must be ringing. Nothing is logged when it is not or the controller
                // is missing.
                if (ttsController != null && this.callState == TelephonyManager.CALL_STATE_RINGING) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCore", "makeCall()");
                    ttsController.pendingCall = this.message;
                    // The message stays in pendingCall even when the controller's own callState is
                    // not ringing and nothing is spoken.
                    if (ttsController.callState != TelephonyManager.CALL_STATE_RINGING) {
                        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCore", "mCallState is not ringing");
                    } else {
                        TextToSpeech tts = ttsController.tts;
                        if (tts == null || tts.getVoices() == null) {
                            ttsController.releaseTts();
                            Context context = notificationCoreService.context;
                            ttsController.tts = new TextToSpeech(context, ttsController.callInitListener);
                        } else {
                            ttsController.speakCall(ttsController.pendingCall);
                        }
                    }
                }
                return;
            }
        }
    }

    public TtsStartTask(NotificationCoreService notificationCoreService, int callState, NotificationMessage message, int mode) {
        this.mode = mode;
        this.service = notificationCoreService;
        this.callState = callState;
        this.message = message;
    }
}
