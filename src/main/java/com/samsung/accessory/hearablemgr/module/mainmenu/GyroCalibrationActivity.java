/*
 * Guides the user through earbud gyro calibration, with the flow going through messageHandler. Its
 * CallbackHandler receives the messages numbered by sendDelayedMessage and the tasks posted by
 * postCalibrationTask. onCreate builds the description and progress views and a
 * GyroCalibrationHandler that acts as the calibrator and draws the views. tryStartCalibration
 * gates the start on the core service's connection and earbud states, and back and up both post a
 * message instead of finishing directly.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.s0_2;

import app.broadcast.TaskRunnable;
import app.gif.CallbackHandler;
import app.listener.GyroCalibrationHandler;
import app.util2.AppUtils;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import deviceinfo.DeviceState;

import gyro.CalibrationState;

import helper.Callback;

import calibration.GyroCalibrator;

import base.BaseActivity;

public class GyroCalibrationActivity extends BaseActivity {
    /**
     * Masking with 0xFFFF keeps the code in 0..65535, the range that activity request codes must
     * fit.
     */
    public static final int requestCode = GyroCalibrationActivity.class.hashCode() & 0xFFFF;
    /**
     * Read in onDestroy to decide whether pending what-7 messages are removed.
     */
    public boolean calibrationRunning = false;
    public int step = 0;

    public View descriptionFrame;
    public View progressFrame;
    public TextView progressText;
    public TextView progressGuideText;
    public SeslProgressBar progressBar;
    public TextView descriptionText;
    public TextView helpText;
    public Button startButton;
    public GyroCalibrator calibrator;
    public ValueAnimator progressAnimator;
    public AlertDialog errorDialog;
    public AlertDialog cancelDialog;

    public GyroCalibrationActivity() {
        new Callback(11, this);
    }

    /**
     * On error, both the percentage text and the bar tint turn red; otherwise they return to the
     * progress and primary colours.
     */
    public static void setProgressColor(GyroCalibrationActivity gyroCalibrationActivity, boolean error) {
        gyroCalibrationActivity.progressText.setTextColor(ColorStateList.valueOf(gyroCalibrationActivity.getColor(error ? R.color.color_calibration_red : R.color.color_calibration_text_progress)));

        gyroCalibrationActivity.progressBar.setProgressTintList(ColorStateList.valueOf(gyroCalibrationActivity.getColor(!error ? R.color.color_primary : R.color.color_calibration_red)));
    }

    /**
     * Looks up message.what in CalibrationState.values(). An out-of-range index or any other
     * failure is passed to c_2.r and yields 9, so the caller always gets a value.
     */
    public static int getMessageStep(GyroCalibrationActivity gyroCalibrationActivity, Message message) {
        int calibrationResult;
        try {
            calibrationResult = CalibrationState.values()[message.what];
        }
        catch (Throwable th) {
            c_2.r(th);
            calibrationResult = 9;
        }
        return calibrationResult;
    }

    // Calibration only starts when both earbuds are connected and placed in the case
    public static void tryStartCalibration(GyroCalibrationActivity gyroCalibrationActivity) {
        c_2.h();
        CoreService coreService = Application.coreService;

        DeviceState deviceState = coreService.deviceState;

        // All five conditions must hold: the service is connected, its fotaWaiting flag is set,
        // the device state is connected, and both leftState and rightState equal 3. If any one
        // fails, the snackbar is shown instead.
        boolean canStart = coreService.isConnected() && coreService.fotaWaiting &&
                deviceState.isConnected && deviceState.leftState == 3 && deviceState.rightState == 3;

        c_2.b("d", String.valueOf(canStart));

        if (canStart) {
            // The start runs as a task on messageHandler rather than inline, so it is queued
            // behind any messages already posted.
            gyroCalibrationActivity.postCalibrationTask(new GyroCalibrationHandler(gyroCalibrationActivity, 1));
        }
        else {
            AppUtils.showSnackbar(gyroCalibrationActivity, gyroCalibrationActivity.getString(R.string.put_both_earbuds_in_the_case_to_start), -1);
        }
    }

    public final void postCalibrationTask(GyroCalibrationHandler calibrationTaskHandler) {
        messageHandler.post(new TaskRunnable(this, 11, calibrationTaskHandler));
    }

    /**
     * Bound to the looper of the thread that constructs the activity; CallbackHandler handles
     * every message sent here.
     */
    public final Handler messageHandler = new Handler(Looper.myLooper(), new CallbackHandler(3, this));

    /**
     * i is 1-based and the message's what is i - 1. So sendDelayedMessage(2, 0) queues what 1 with
     * no delay, what 7 comes from i = 8, and 0 throws a NullPointerException.
     */
    public final void sendDelayedMessage(int i, long j) {
        if (i == 0) {
            throw null;
        }
        this.messageHandler.sendMessageDelayed(this.messageHandler.obtainMessage(i - 1), j);
    }

    @Override
    public final void onBackPressed() {
        c_2.h();
        // Back does not finish here; it queues what 1 for the handler to act on.
        sendDelayedMessage(2, 0L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        c_2.h();
        super.onCreate(bundle);
        // 0 is Activity.RESULT_CANCELED, which is reported unless a later call sets another
        // result.
        setResult(0);
        setContentView(R.layout.activity_gyro_calibration);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        c_2.h();
        s0_2.d();
        this.descriptionFrame = findViewById(R.id.frame_description);
        this.progressFrame = findViewById(R.id.frame_progress);
        this.progressText = (TextView) findViewById(R.id.text_progress);
        this.progressGuideText = (TextView) findViewById(R.id.text_progress_guide);
        this.progressBar = (SeslProgressBar) findViewById(R.id.progress_bar);
        this.descriptionText = (TextView) findViewById(R.id.text_description);
        // The plural string is chosen for quantity 5 and formatted with 5, then joined to the
        // second description with a blank line.
        this.descriptionText.setText(String.format("%s\n\n%s", getResources().getQuantityString(R.plurals.earbud_calibration_description_01, 5, Integer.valueOf(5)), getString(R.string.earbud_calibration_description_02)));
        this.helpText = (TextView) findViewById(R.id.text_get_help);
        SpannableString spannableString = new SpannableString(this.helpText.getText());
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and covers the whole help text.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
        this.helpText.setText(spannableString);
        this.startButton = (Button) findViewById(R.id.button_start);
        new Callback(7, this.startButton).setListener(new HomeClickListener(3, this));
        GyroCalibrationHandler handler = new GyroCalibrationHandler(this, 3);
        this.calibrator = handler;
        // Draws the initial state from the new handler once every view field above has been
        // assigned.
        handler.updateViews();
    }

    @Override
    public final void onDestroy() {
        c_2.h();
        GyroCalibrator controller = this.calibrator;
        // The calibrator is released whether or not a calibration is running.
        if (controller != null) {
            controller.release();
        }
        if (!this.calibrationRunning) {
            super.onDestroy();
            return;
        }
        c_2.h();
        c_2.h();
        // Pending what-7 messages are dropped only while a calibration runs, so none of them fire
        // after the activity is gone.
        this.messageHandler.removeMessages(7);
        super.onDestroy();
    }

    @Override
    public final boolean handleNavigateUp() {
        c_2.h();
        // Routes up through the same message as back and returns true, so the base up handler is
        // never reached.
        onBackPressed();
        return true;
    }
}
