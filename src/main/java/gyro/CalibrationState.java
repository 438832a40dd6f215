package gyro;

/**
 * The events of the calibration screen, numbered from 1; a handler message with what n stands for
 * event n + 1 (GyroCalibrationActivity.sendDelayedMessage). 1 is the screen's button, 2 back, 3
 * close; 4 to 8 report how the calibration goes (5 progress, 6 success, 4 and 7 failure, 8 the
 * time-out message) and 9 stands for a message that is none of these.
 */
public final class CalibrationState {
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    private CalibrationState() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
