/*
 * Receives audio focus changes and only logs the new focus value under the notification speech
 * tag.
 */
package app.notify;

import android.media.AudioManager;

import app.command.FragmentUtils;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public void onAudioFocusChange(int focus) {
        FragmentUtils.logInt("focus = ", focus, "Popcorn_NotificationTTSCore");
    }
}
