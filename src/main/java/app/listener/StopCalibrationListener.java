package app.listener;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

/**
 * The stop button of the "stop calibrating?" dialog: hands the screen its close event (3), which
 * the calibrating stage answers by leaving the screen.
 */
public final class StopCalibrationListener implements DialogInterface.OnClickListener {
    public final GyroCalibrationActivity activity;
    public final int kind;

    public StopCalibrationListener(GyroCalibrationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.sendDelayedMessage(3, 0L);
    }
}
