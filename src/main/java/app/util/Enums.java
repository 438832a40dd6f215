package app.util;

/**
 * States kept as numbers counted from 1 (see gyro.CalibrationState); their position counts from 0.
 */
public class Enums {
    public static int ordinal(int state) {
        if (state == 0) {
            throw new IllegalArgumentException("state 0 is not set");
        }
        return state - 1;
    }
}
