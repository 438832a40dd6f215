/*
 * Speaks a waiting call or alarm message through one TextToSpeech engine whose state callers share
 * through public fields. The constructor registers the engine receiver before starting the engine,
 * and release undoes both. start picks the message; speakCall and speakAlarm build its text with
 * PopcornUtil; each start...Speech speaks it and then drops the pending message so it is not
 * spoken twice.
 */
package app.notify;

import android.content.Context;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import app.broadcast.EventReceiver;
import popcorn.util.PopcornUtil;

/**
 * The text-to-speech engine that reads notifications, alarms and incoming calls aloud through the
 * earbuds. Engine changes and theme changes re-create it (EventReceiver kind 9); the init
 * listeners start the speech that was waiting for the engine.
 */
public final class TtsController {
    private static final String TAG = "Popcorn_NotificationTTSCore";

    public final Context context;
    public TextToSpeech tts;
    public String ttsEngine;
    /**
     * Compared only with TelephonyManager.CALL_STATE_RINGING in start, so any other state lets a
     * waiting alarm speak.
     */
    public int callState;
    public NotificationMessage pendingAlarm;
    public NotificationMessage pendingCall;
    public String alarmText;
    public String callText;
    public final TtsPlaybackInitListener alarmInitListener = new TtsPlaybackInitListener(this, 0);
    public final TtsPlaybackInitListener callInitListener = new TtsPlaybackInitListener(this, 1);
    private final EventReceiver mEngineReceiver = new EventReceiver(9, this);

    public TtsController(Context context, String ttsEngine) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.popcornmgr.ACTION_CHANGE_TTS");
        filter.addAction("com.samsung.android.theme.themecenter.THEME_APPLY");
        context.registerReceiver(mEngineReceiver, filter);
        initTts(ttsEngine);
    }

    /**
     * Starts the engine; once it is up, TtsLanguageInitListener starts what is waiting.
     */
    public final void initTts(String engine) {
        com.bumptech.glide.e_2.r(TAG, "initTts() : " + engine);
        ttsEngine = engine;
        tts = new TextToSpeech(context, new TtsLanguageInitListener(this), engine);
    }

    public final void releaseTts() {
        com.bumptech.glide.e_2.r(TAG, "releaseTts()");
        if (tts != null) {
            tts.stop();
            // After shutdown the engine cannot be reused, so tts is set to null and isSpeaking and
            // speak treat it as absent until initTts runs again.
            tts.shutdown();
            tts = null;
        }
    }

    public final void release(Context context) {
        releaseTts();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second release only logs.
        try {
            context.unregisterReceiver(mEngineReceiver);
        } catch (IllegalArgumentException e) {
            com.bumptech.glide.e_2.r(TAG, "release() : receiver not registered");
        }
    }

    public final boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }

    /**
     * Speaks the message that is waiting: an incoming call goes before an alarm.
     */
    public final void start(boolean flush) {
        // With callState RINGING and both messages waiting, only the call is spoken; the alarm
        // stays pending for a later start.
        if (callState == TelephonyManager.CALL_STATE_RINGING && pendingCall != null) {
            speakCall(pendingCall);
        } else if (pendingAlarm != null) {
            speakAlarm(pendingAlarm);
        }
    }

    public final void startSpeaking(boolean autoStart) {
        if (autoStart) {
            start(true);
        }
    }

    public final void stop(boolean clear) {
        if (tts != null) {
            tts.stop();
        }
        // With clear false the pending messages are kept, so a later start can still speak them.
        if (clear) {
            pendingAlarm = null;
            pendingCall = null;
        }
    }

    public final void speakAlarm(NotificationMessage message) {
        alarmText = PopcornUtil.buildNotificationMessage(message, context, tts);
        startAlarmSpeech(alarmText);
    }

    public final void speakCall(NotificationMessage message) {
        callText = PopcornUtil.buildNotificationMessage(message, context, tts);
        startCallSpeech(callText);
    }

    public final void startAlarmSpeech(String text) {
        speak(text, "alarm");
        pendingAlarm = null;
    }

    public final void startCallSpeech(String text) {
        speak(text, "call");
        pendingCall = null;
    }

    private void speak(String text, String utteranceId) {
        com.bumptech.glide.e_2.r(TAG, "speak() : " + utteranceId);
        if (tts != null && text != null) {
            // QUEUE_FLUSH drops whatever is speaking or queued, so a call cuts off an alarm; the
            // utterance id names which kind was spoken.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }
}
