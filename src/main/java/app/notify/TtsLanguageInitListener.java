/*
 * Handles text-to-speech engine setup for reading notifications. On success it fills in the stored
 * language preference from the engine's current locale when none is saved, then asks the
 * controller to start speaking. A failed init is only logged. Both steps check the controller's
 * tts field first, so a missing engine skips them.
 */
package app.notify;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.bumptech.glide.e_2;

import java.util.Locale;

import app.tts.TtsUtils;

public final class TtsLanguageInitListener implements TextToSpeech.OnInitListener {
    public final TtsController controller;
    public final boolean autoStart;

    public TtsLanguageInitListener(TtsController controller) {
        this.controller = controller;
        // Fixed to true, so startSpeaking always receives true from this listener.
        this.autoStart = true;
    }

    @Override
    public void onInit(int status) {
        e_2.r("Popcorn_NotificationTTSCore", "onInit()");
        if (status == TextToSpeech.SUCCESS) {
            // A null default makes a missing key come back as null, which is what triggers the
            // fallback below.
            String ttsLang = e_2.d0("preference_notification.language", null);
            // no language stored yet: take the engine's current one
            if(ttsLang == null && controller.tts != null) {
                Locale locale = TtsUtils.getTtsLocale(controller.tts);
                e_2.r("Popcorn_NotificationTTSCore", "onInit():getTTSLanguage(mTTS) = " + locale);

                if(locale != null) { // if locale is null , maybe we get null pointer on the line below
                    e_2.r("Popcorn_NotificationTTSCore", "onInit():locale.getLanguage() = " + locale.getLanguage());
                    // Only the language code is stored, for example "en" for an English locale,
                    // without the country part.
                    e_2.H0("preference_notification.language", locale.getLanguage());
                } else {
                    Log.e("Popcorn_NotificationTTSCore", "onInit():locale is null");
                }
            }

            if(controller.tts != null) {
                controller.startSpeaking(autoStart);
            }
        } else {
            e_2.r("Popcorn_NotificationTTSCore", "onInit(), Could not initialize TextToSpeech.");
        }
    }
}
