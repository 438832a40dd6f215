/*
 * Handles text-to-speech setup for either alarm or call announcements, chosen by the mode given at
 * construction. On success, both branches first seed the stored notification language from the
 * engine's locale when none is saved and the controller has an engine. They then start speech with
 * the controller's pending alarmText or callText. A failed init does nothing in either mode, with
 * no log entry, unlike the language listener.
 */
package app.notify;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.bumptech.glide.e_2;

import java.util.Locale;

import app.tts.TtsUtils;

public final class TtsPlaybackInitListener implements TextToSpeech.OnInitListener {
    public final int mode; // 0 = alarm, anything else = call
    public final TtsController controller;

    public TtsPlaybackInitListener(TtsController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onInit(int status) {
        // Any non-zero mode, such as 1 or -1, takes the call branch below.
        if(this.mode == 0) {
            if (status == TextToSpeech.SUCCESS) {
                if ( e_2.d0("preference_notification.language", null) == null ) {
                    if(controller.tts != null) {
                        Locale locale = TtsUtils.getTtsLocale(controller.tts);
                        if (locale != null){
                            e_2.r("Popcorn_NotificationTTSCore", "initAlarmTTSListener, set Phone TTS Lang = " + locale.getLanguage() );
                            // Stores only the language code, for example "en" for an English
                            // locale, without the country part.
                            e_2.H0("preference_notification.language", locale.getLanguage());
                        } else {
                            Log.e("Popcorn_NotificationTTSCore", "initAlarmTTSListener, locale is null ");
                        }
                    }
                }
                // Runs on any successful init, even when controller.tts is null.
                controller.startAlarmSpeech(controller.alarmText);
            }
        } else {
            // Mirrors the alarm branch, differing only in its log text and the speech it starts.
            if (status == TextToSpeech.SUCCESS) {
                if (e_2.d0("preference_notification.language", null) == null) {
                    if(controller.tts != null) {
                        Locale locale = TtsUtils.getTtsLocale(controller.tts);
                        if (locale != null){
                            e_2.r("Popcorn_NotificationTTSCore", "initCallTTSListener, set Phone TTS Lang = " + locale.getLanguage() );
                            e_2.H0("preference_notification.language", locale.getLanguage());
                        } else {
                            Log.e("Popcorn_NotificationTTSCore", "initCallTTSListener, locale is null ");
                        }
                    }
                }
                // Unlike the language step, this runs even when controller.tts is null.
                controller.startCallSpeech(controller.callText);
            }
        }
    }
}
