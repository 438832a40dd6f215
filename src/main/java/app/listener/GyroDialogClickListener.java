/*
 * Answers a press on a dialog button from GyroCalibrationActivity with an action fixed by the kind
 * given to the constructor. The activity reference is used only to reach its message method or to
 * serve as the context for HomeActivity.launch.
 */
package app.listener;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

/**
 * Kind 0 posts message 3 with no delay, and any other kind opens contact us. Which dialog button
 * was pressed is not read.
 */
public final class GyroDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GyroCalibrationActivity activity;

    public GyroDialogClickListener(GyroCalibrationActivity gyroCalibrationActivity, int i) {
        this.kind = i;
        this.activity = gyroCalibrationActivity;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i2 = GyroCalibrationActivity.requestCode;
                this.activity.sendDelayedMessage(3, 0L);
                break;
            default:
                int i3 = GyroCalibrationActivity.requestCode;
                this.activity.getClass();
                // The calibration activity is passed in as the context for the launch. It is not
                // finished here.
                HomeActivity.launch(this.activity);
                break;
        }
    }
}
