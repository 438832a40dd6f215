package app.state;

import android.os.Message;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import app.util.Enums;
import calibration.GyroCalibrator;

/**
 * Base of the calibration screen's stages (kind 10, the target being the screen). Starting a
 * stage draws its views and stopping it hides its dialogs; a message a stage does not handle
 * falls back here, where back (event 2) leaves the screen.
 */
public abstract class MessageState implements GyroCalibrator {
    public final int kind;
    public final Object target;

    public MessageState(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public boolean handleMessage(Message message) {
        GyroCalibrationActivity activity = (GyroCalibrationActivity) this.target;
        if (Enums.ordinal(GyroCalibrationActivity.getMessageStep(activity, message)) == 1) {
            activity.finish();
            return true;
        }
        return false;
    }

    public void hideDialog() {
    }

    public void updateViews() {
    }

    @Override
    public void start() {
        updateViews();
    }

    @Override
    public void stop() {
        hideDialog();
    }

    @Override
    public void release() {
        hideDialog();
    }

    @Override
    public void handleCalibrationMessage(Message message) {
        handleMessage(message);
    }
}
