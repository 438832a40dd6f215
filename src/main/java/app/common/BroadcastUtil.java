package app.common;

/**
 * String helpers of the settings menu and the calibration screen.
 */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    /** A builder that already holds {@code first} followed by {@code second}. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Log text of a calibration state number (see gyro.CalibrationState). */
    public static String describe(int state) {
        return "CalibrationState(" + state + ")";
    }
}
