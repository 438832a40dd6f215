package analytics;

/**
 * The analytics calls of popcorn.util.PopcornUtil under the names the notification detail screen
 * uses.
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
}
