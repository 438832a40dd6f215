package calibration;

import android.os.Message;

/**
 * One stage of the earbud calibration screen. The screen holds the current stage and passes it
 * every message of its handler; switching stages stops the old one and starts the new one, and
 * the stage is released when the screen goes away.
 */
public interface GyroCalibrator {
    void start();

    void stop();

    void release();

    void handleCalibrationMessage(Message message);
}
