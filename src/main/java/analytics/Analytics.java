package analytics;

/**
 * The analytics calls of popcorn.util.PopcornUtil under the names the notification detail screen
 * uses; the helpers that share these names extend it.
 */
public abstract class Analytics extends popcorn.util.PopcornUtil {

    public static void sendPage(String screenName) {
        sendPage2(screenName);
    }

    public static void sendEvent(String eventName, String screenId, Long value, String contextData) {
        sendEvent2(eventName, screenId, value, contextData);
    }

    public static void setStatus(String statusKey, String statusValue) {
        setStatusString2(statusKey, statusValue);
    }

    /**
     * Equalizer preset letter: 0 is "f", 1 to 5 are "a" to "e".
     */
    public static String getCodeLetterF(int type) {
        return toModeLetter(type);
    }
}
