package app.tts;

/**
 * The text-to-speech helpers of popcorn.util.PopcornUtil under the name the read-out listeners
 * use.
 */
public abstract class TtsUtils extends popcorn.util.PopcornUtil {
}
