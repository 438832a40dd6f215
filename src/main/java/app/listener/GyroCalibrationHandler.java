/*
 * Drives the screens of the earbud gyro calibration flow on a GyroCalibrationActivity, with one
 * handler per step: 0 is the calibrated screen, 1 calibrating, 2 the failure screen and any other
 * value the start screen. updateViews lays out the activity's shared views for the step,
 * handleMessage turns a Message into an event number through getMessageStep and Enums.ordinal and
 * reacts to it, and hideDialog hides the step's dialog. While calibrating, outcome events cancel
 * any running progress animation and animate the bar from its current value toward 250 or 1000.
 * Page and event ids are sent through PopcornUtil along the way.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Message;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.popcornmgr.R;

import app.common.BroadcastUtil;
import app.state.MessageState;
import app.ui.DialogButtonListener;
import app.util.Enums;
import app.widget.Callback;
import popcorn.util.PopcornUtil;

public final class GyroCalibrationHandler extends MessageState {
    /** How long calibrating waits for the earbuds' outcome: a guess, the code names no value. */
    private static final long CALIBRATION_TIMEOUT_MS = 20000L;

    /**
     * Picks which screen's behaviour every method here applies; fixed at construction.
     */
    public final int step;
    /**
     * Views, dialogs, the progress animator and the failure count are read and written on this
     * activity rather than kept in the handler.
     */
    public final GyroCalibrationActivity activity;

    public GyroCalibrationHandler(GyroCalibrationActivity activity, int step) {
        super(10, activity);
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Events handled here report true; only the ones passed to super return super's answer.
        boolean ret = true;
        switch (this.step) {
            case 0:
                // Calibrated screen: event 0 sends SET0091 and finishes the activity. Event 1
                // sends SET0090 and then still goes to super, and any other nonzero event goes to
                // super without an event.
                int ret2 = Enums.ordinal(GyroCalibrationActivity.getMessageStep(this.activity, message));
                if (ret2 != 0) {
                    if (ret2 == 1) {
                        PopcornUtil.sendEvent2("SET0090", "SET009", null, null);
                    }
                    ret = super.handleMessage(message);
                }
                else {
                    PopcornUtil.sendEvent2("SET0091", "SET009", null, null);
                    this.activity.finish();
                }
                break;
            case 1:
                // Logs the described step before the same value is turned into an event number
                // below.
                com.bumptech.glide.c_2.b("d", BroadcastUtil.describe(GyroCalibrationActivity.getMessageStep(this.activity, message)));
                int ret3 = Enums.ordinal(GyroCalibrationActivity.getMessageStep(this.activity, message));
                if (ret3 == 1) {
                    PopcornUtil.sendEvent2("SET0070", "SET007", null, null);
                    com.bumptech.glide.c_2.h();
                    // errorDialog holds the stop-calibration confirmation; hideDialog for step 1
                    // hides this same dialog.
                    Dialog stopDialog = this.activity.errorDialog;
                    // If the stop dialog is already on screen, this returns without stacking a
                    // second one. A dialog that was only hidden (see hideDialog) is not showing,
                    // so it is dismissed and a new one is built.
                    if (stopDialog != null && stopDialog.isShowing()) {
                        break;
                    }
                    if (stopDialog != null) {
                        stopDialog.dismiss();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setMessage(R.string.stop_calibrating_your_earbuds);
                    builder.setNegativeButton(R.string.back_calibrating, new DialogButtonListener(4));
                    builder.setPositiveButton(R.string.stop_calibrating, new StopCalibrationListener(this.activity, 0));
                    this.activity.errorDialog = builder.show();
                    break;
                }
                else if (ret3 == 7) {
                    com.bumptech.glide.c_2.h();
                    com.bumptech.glide.c_2.h();
                    // Drops any queued message 7 before posting one with no delay, so only the
                    // fresh one stays queued.
                    this.activity.messageHandler.removeMessages(7);
                    // The earbuds never reported an outcome in time: it counts as a failure.
                    this.activity.sendDelayedMessage(7, 0L);
                }
                else {
                    switch (ret3) {
                        case 2:
                            // Event 2 finishes the activity at once, with no animation and without
                            // removing message 7.
                            this.activity.finish();
                            break;
                        case 3:
                            com.bumptech.glide.c_2.h();
                            // Message 7 is removed and the running animation cancelled, so the new
                            // animator starts from the bar's current value; at 600 it runs 600 to
                            // 1000 over 200 ms, slowing toward the end.
                            this.activity.messageHandler.removeMessages(7);
                            ValueAnimator valueAnimator = this.activity.progressAnimator;
                            if (valueAnimator != null) {
                                valueAnimator.cancel();
                            }
                            GyroCalibrationActivity gyroCalibrationActivity = this.activity;
                            gyroCalibrationActivity.progressAnimator = ValueAnimator.ofInt(gyroCalibrationActivity.progressBar.getProgress(), 1000);
                            this.activity.progressAnimator.setDuration(200);
                            this.activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
                            // Update listener index 1 and end listener index 2, the same pair
                            // event 6 uses, so events 3 and 6 act the same.
                            this.activity.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this.activity, 1));
                            this.activity.progressAnimator.addListener(new AnimatorListenerBase(this.activity, 2));
                            this.activity.progressAnimator.start();
                            break;
                        case 4:
                            // Event 4 animates only up to 250, from 0 to 250 on a fresh
                            // calibrating screen, and leaves any queued message 7 in place.
                            ValueAnimator valueAnimator2 = this.activity.progressAnimator;
                            if (valueAnimator2 != null) {
                                valueAnimator2.cancel();
                            }
                            GyroCalibrationActivity gyroCalibrationActivity2 = this.activity;
                            gyroCalibrationActivity2.progressAnimator = ValueAnimator.ofInt(gyroCalibrationActivity2.progressBar.getProgress(), 250);
                            this.activity.progressAnimator.setDuration(200);
                            this.activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
                            this.activity.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this.activity, 0));
                            this.activity.progressAnimator.addListener(new AnimatorListenerBase(this.activity, 0));
                            this.activity.progressAnimator.start();
                            break;
                        case 5:
                            // -1 is Activity.RESULT_OK; it is set before the animation starts, so
                            // the result is already recorded when the animation and its listeners
                            // run.
                            this.activity.setResult(-1);
                            com.bumptech.glide.c_2.h();
                            this.activity.messageHandler.removeMessages(7);
                            ValueAnimator valueAnimator3 = this.activity.progressAnimator;
                            if (valueAnimator3 != null) {
                                valueAnimator3.cancel();
                            }
                            GyroCalibrationActivity gyroCalibrationActivity3 = this.activity;
                            gyroCalibrationActivity3.progressAnimator = ValueAnimator.ofInt(gyroCalibrationActivity3.progressBar.getProgress(), 1000);
                            this.activity.progressAnimator.setDuration(200);
                            this.activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
                            // Update listener index 2 and end listener index 1 set this outcome
                            // apart from events 3 and 6.
                            this.activity.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this.activity, 2));
                            this.activity.progressAnimator.addListener(new AnimatorListenerBase(this.activity, 1));
                            this.activity.progressAnimator.start();
                            break;
                        case 6:
                            // Same steps and listener indexes as event 3.
                            com.bumptech.glide.c_2.h();
                            this.activity.messageHandler.removeMessages(7);
                            ValueAnimator valueAnimator4 = this.activity.progressAnimator;
                            if (valueAnimator4 != null) {
                                valueAnimator4.cancel();
                            }
                            GyroCalibrationActivity gyroCalibrationActivity4 = this.activity;
                            gyroCalibrationActivity4.progressAnimator = ValueAnimator.ofInt(gyroCalibrationActivity4.progressBar.getProgress(), 1000);
                            this.activity.progressAnimator.setDuration(200);
                            this.activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
                            this.activity.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this.activity, 1));
                            this.activity.progressAnimator.addListener(new AnimatorListenerBase(this.activity, 2));
                            this.activity.progressAnimator.start();
                            break;
                        default:
                            // Events with no case here go to super, and its return value becomes
                            // the result.
                            ret = super.handleMessage(message);
                            break;
                    }
                }
                break;
            case 2:
                // Failure screen: event 0 sends SET0082 and starts calibration again through
                // tryStartCalibration; event 1 sends SET0080 and then goes to super.
                int ret4 = Enums.ordinal(GyroCalibrationActivity.getMessageStep(this.activity, message));
                if (ret4 != 0) {
                    if (ret4 == 1) {
                        PopcornUtil.sendEvent2("SET0080", "SET008", null, null);
                    }
                    ret = super.handleMessage(message);
                }
                else {
                    PopcornUtil.sendEvent2("SET0082", "SET008", null, null);
                    GyroCalibrationActivity.tryStartCalibration(this.activity);
                }
                break;
            default:
                // Start screen, and any step not named above, follows the same pattern with the
                // SET006 ids: event 0 starts calibration.
                int ret5 = Enums.ordinal(GyroCalibrationActivity.getMessageStep(this.activity, message));
                if (ret5 != 0) {
                    if (ret5 == 1) {
                        PopcornUtil.sendEvent2("SET0060", "SET006", null, null);
                    }
                    ret = super.handleMessage(message);
                }
                else {
                    PopcornUtil.sendEvent2("SET0061", "SET006", null, null);
                    GyroCalibrationActivity.tryStartCalibration(this.activity);
                }
                break;
        }
        return ret;
    }

    @Override
    public final void hideDialog() {
        // hide() keeps the dialog object on the activity instead of dismissing it. Step 1 hides
        // errorDialog, step 2 hides cancelDialog, and other steps do nothing.
        switch (this.step) {
            case 1:
                int requestCode1 = GyroCalibrationActivity.requestCode;
                this.activity.getClass();
                com.bumptech.glide.c_2.h();
                Dialog dialog2 = this.activity.errorDialog;
                if (dialog2 != null) {
                    dialog2.hide();
                    break;
                }
                break;
            case 2:
                int requestCode2 = GyroCalibrationActivity.requestCode;
                this.activity.getClass();
                com.bumptech.glide.c_2.h();
                Dialog dialog3 = this.activity.cancelDialog;
                if (dialog3 != null) {
                    dialog3.hide();
                    break;
                }
                break;
        }
    }

    @Override
    public final void updateViews() {
        // 8 is View.GONE; only the failure screen may change it, to show helpText.
        int visibility = 8;
        switch (this.step) {
            case 0:
                // 4 is View.INVISIBLE, which keeps the description's space in the layout while the
                // progress frame (0, VISIBLE) is shown.
                this.activity.descriptionFrame.setVisibility(4);
                this.activity.progressFrame.setVisibility(0);
                this.activity.progressText.setText(R.string.earbuds_calibrated);
                this.activity.progressGuideText.setText(R.string._360_audio_is_good_to_go);
                this.activity.helpText.setVisibility(8);
                // The calibrated screen shows a full bar, 1000, in the normal colour (false).
                this.activity.progressBar.setProgress(1000);
                this.activity.startButton.setText(R.string.button_done);
                this.activity.startButton.setVisibility(0);
                GyroCalibrationActivity.setProgressColor(this.activity, false);
                PopcornUtil.sendPage2("SET009");
                break;
            case 1:
                this.activity.descriptionFrame.setVisibility(4);
                this.activity.progressFrame.setVisibility(0);
                this.activity.progressText.setText(R.string.calibrating_your_earbuds);
                this.activity.progressGuideText.setText(R.string.keep_the_earbuds_still);
                this.activity.helpText.setVisibility(8);
                // Resets the bar to 0 so outcome animations start from empty, and hides the start
                // button while calibrating.
                this.activity.progressBar.setProgress(0);
                this.activity.startButton.setVisibility(8);
                GyroCalibrationActivity.setProgressColor(this.activity, false);
                com.bumptech.glide.c_2.h();
                // The outcome comes as events 4 to 7; event 8 (what 7) ends a calibration that
                // reports none in time.
                this.activity.calibrationRunning = true;
                this.activity.sendDelayedMessage(8, CALIBRATION_TIMEOUT_MS);
                break;
            case 2:
                GyroCalibrationActivity gyroCalibrationActivity = this.activity;
                // activity.step counts failures: it goes up by one each time this screen is laid
                // out, and once it reaches 3 or more, for example going from 2 to 3, helpText
                // turns VISIBLE (0); below 3 it stays GONE.
                gyroCalibrationActivity.step = gyroCalibrationActivity.step + 1;
                com.bumptech.glide.c_2.b("d", "mCountFailure : " + this.activity.step);
                this.activity.descriptionFrame.setVisibility(4);
                this.activity.progressFrame.setVisibility(0);
                this.activity.progressText.setText(R.string.couldnt_calibrate_earbuds);
                this.activity.progressGuideText.setText(R.string.movement_was_detected);
                TextView textView = this.activity.helpText;
                if (this.activity.step >= 3) {
                    visibility = 0;
                }
                textView.setVisibility(visibility);
                // Attaches a HomeClickListener, given this handler, to helpText through Callback.
                Callback callback = new Callback(7, this.activity.helpText);
                callback.setListener(new HomeClickListener(4, this));
                this.activity.progressBar.setProgress(1000);
                this.activity.startButton.setText(R.string.try_again);
                this.activity.startButton.setVisibility(0);
                // The failure screen shows a full bar in the alternate colour (true) and offers
                // try_again.
                GyroCalibrationActivity.setProgressColor(this.activity, true);
                PopcornUtil.sendPage2("SET008");
                break;
            default:
                // Start screen: the description is shown and the progress frame is made invisible.
                this.activity.descriptionFrame.setVisibility(0);
                this.activity.progressFrame.setVisibility(4);
                this.activity.helpText.setVisibility(8);
                this.activity.startButton.setText(R.string.button_start);
                this.activity.startButton.setVisibility(0);
                GyroCalibrationActivity.setProgressColor(this.activity, false);
                PopcornUtil.sendPage2("SET006");
                break;
        }
    }
}
