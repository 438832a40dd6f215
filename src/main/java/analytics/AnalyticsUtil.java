package analytics;

/**
 * The menu screens' name for the analytics helpers of popcorn.util.PopcornUtil; these screens
 * pass the event value as text.
 */
public final class AnalyticsUtil {
    private AnalyticsUtil() {
    }

    public static void sendEvent2(String eventName, String screenId, String value, String detail) {
        popcorn.util.PopcornUtil.sendEvent2(eventName, screenId, value == null ? null : Long.valueOf(value), detail);
    }

    public static void sendPage2(String screenName) {
        popcorn.util.PopcornUtil.sendPage2(screenName);
    }

    public static void setStatusInt2(int value, String statusKey) {
        popcorn.util.PopcornUtil.setStatusInt2(value, statusKey);
    }

    public static void setStatusString2(String statusKey, String value) {
        popcorn.util.PopcornUtil.setStatusString2(statusKey, value);
    }

    /** Equalizer preset letter: 0 is "f", 1 to 5 are "a" to "e". */
    public static String getCodeLetterF(int type) {
        return popcorn.util.PopcornUtil.toModeLetter(type);
    }
}
