package audio;

import android.media.AudioFocusRequest;

/**
 * Builds audio focus requests (API 26 and up).
 */
public final class AudioFocusHelper {

    /** The platform's request builder needs no set-up; the call marks where one would go. */
    public static void initialize() {
    }

    /** focusGain is an AudioManager.AUDIOFOCUS_GAIN constant. */
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
