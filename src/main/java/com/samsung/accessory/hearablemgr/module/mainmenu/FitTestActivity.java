/*
 * Runs the earbud fit-test screen as a small state machine kept in the state field.
 * setFitTestState redraws every view for one of four stages, and the button, link and web image
 * each get a FitTestClickListener built with this activity. Starting a test switches to the
 * measuring stage and runs a four-second animator over the progress bar. clearProgress2 cancels
 * that animator and any pending timeout and sends the disabled fit-test message. updateEarStatus
 * reads the core service's connection and in-ear flags, and a broadcast receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsUtil;
import animation.ProgressUpdateListener;
import app.broadcast.EventReceiver;
import app.device.Constants;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.listener.FitTestClickListener;
import logging.LogUtil;
import app.fota.message.MsgSetNoiseControls;
import app.util2.AppUtils;
import util.PopcornUtil;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import compat.ContextColors;
import compat.ContextDrawables;

import base.BaseActivity;

public class FitTestActivity extends BaseActivity {
    /**
     * Matches the value setFitTestState rejects: passing 0 there throws a NullPointerException, so
     * stages start at 1.
     */
    public static final int UNSET_STATE = 0;

    public ImageView webLinkBackground;
    public ImageView webLinkImage;
    public ImageView leftEarImage;
    public ImageView rightEarImage;
    public TextView leftResultText;
    public TextView rightResultText;
    public TextView stateText;
    public TextView linkText;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public FrameLayout buttonLayout;

    public TextView buttonText;

    /**
     * Kept so clearProgress2 can find and cancel the measuring animation; it is null until the
     * first test starts.
     */
    public ValueAnimator progressAnimator;
    /**
     * Mirrors the stage last applied by setFitTestState, from 1 to 4.
     */
    public int state;
    /**
     * Set once in onCreate. It decides the first stage, the ready-stage button label, and whether
     * setLinkVisible can ever show the link.
     */
    public boolean showTutorial;
    public View leftEarView;
    public View rightEarView;
    /**
     * Checked and emptied by clearProgress2, where a pending message with what 0 counts as a
     * running timeout.
     */
    public final Handler timeOutHandler = new Handler();
    public boolean pendingCheck = false;
    public final EventReceiver receiver = new EventReceiver(25, this);

    /**
     * Logs the flag and sends one MsgSetNoiseControls buffer through the core service. The only
     * part that differs between the enabled and disabled calls is the flag byte, 1 or 0.
     */
    public static void sendFitTestMessage(boolean enabled) {
        LogUtil.logBoolean("sendFitTestSppMessage : ", enabled, "Popcorn_FitTestActivity");
        Application.coreService.sendBuffer2(new MsgSetNoiseControls((byte) -99, enabled ? (byte) 1 : (byte) 0, 3));
    }

    /**
     * Toggles the two side labels and both ear images together. INVISIBLE is used rather than
     * GONE, so the layout keeps its space.
     */
    public final void setEarImagesVisible(boolean visible) {
        findViewById(R.id.text_fit_test_left).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.text_fit_test_right).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        leftEarImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightEarImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setResultTextsVisible(boolean visible) {
        leftResultText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rightResultText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Uses GONE, unlike the ear and result toggles, so the hidden web image gives up its space.
     */
    public final void setWebLinkVisible(boolean visible) {
        webLinkBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
        webLinkImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * During a call it only shows a snackbar and leaves the stage unchanged. Otherwise it switches
     * to the measuring stage first, then animates from 0 to the progress bar's maximum over 4000
     * ms. The animator is stored in progressAnimator before the listeners are added, so
     * clearProgress2 can cancel it if the stage changes mid-run.
     */
    public final void startFitTest2() {
        if (PopcornUtil.isCallInProgress()) {
            e_2.r("Popcorn_FitTestActivity", "startFitTest() fail : device is calling");
            AppUtils.showSnackbar(this, getString(R.string.cant_check_fit_during_call), -1);
        }
        else {
            setFitTestState(3);
            ValueAnimator animatorFor = ValueAnimator.ofInt(0, progressBar.getMax());
            progressAnimator = animatorFor;
            animatorFor.setDuration(4000);
            progressAnimator.addUpdateListener(new ProgressUpdateListener(2, this));
            progressAnimator.addListener(new androidx.appcompat.widget.e_2(9, this));
            progressAnimator.start();
        }
    }

    // States: 1 = intro, 2 = ready to start, 3 = measuring, 4 = result
    public final void setFitTestState(int i) {
        // The argument is 1-based and index = i - 1 picks the branch. For example,
        // setFitTestState(3) gives index 2, the measuring layout, and leaves state at 3. Any value
        // other than 2, 3 or 4, negatives included, falls through to the intro layout; only 0
        // throws.
        if (i == 0) {
            throw null;
        }
        int index = i - 1;
        int buttonTextId = R.string.fit_test_start;
        if (index == 1) {
            // Entering the ready stage stops any run in progress, so the device and the progress
            // bar are reset before the button reads Start or Next.
            clearProgress2();
            stateText.setText(R.string.go_to_a_quiet_place_and_put_in_your_earbuds);
            setWebLinkVisible(false);
            setLinkVisible(false);
            progressLayout.setVisibility(View.INVISIBLE);
            setEarImagesVisible(true);
            buttonLayout.setVisibility(View.VISIBLE);
            setResultTextsVisible(true);
            if (showTutorial) {
                buttonTextId = R.string.next;
            }
            buttonText.setText(buttonTextId);
            setButtonStyle(false);
            // Runs after the button text and style are set because it overrides the button's
            // enabled flag and alpha from the live in-ear flags. The result texts then show in-ear
            // status rather than a fit result.
            updateEarStatus();
            leftEarImage.setColorFilter(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            rightEarImage.setColorFilter(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            leftResultText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            rightResultText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            state = 2;
        }
        else if (index == 2) {
            stateText.setText(R.string.keep_your_earbuds_in);
            setWebLinkVisible(false);
            setLinkVisible(false);
            progressLayout.setVisibility(View.VISIBLE);
            setEarImagesVisible(true);
            buttonLayout.setVisibility(View.VISIBLE);
            setResultTextsVisible(false);
            // The button now stops the test and is greyed by setButtonStyle(true). Results stay
            // hidden while the bar is shown.
            buttonText.setText(R.string.settings_find_my_gear_btn_stop);
            setButtonStyle(true);
            leftEarImage.setColorFilter(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            rightEarImage.setColorFilter(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            leftResultText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            rightResultText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
            state = 3;
        }
        else if (index == 3) {
            setWebLinkVisible(false);
            // setLinkVisible still hides the link when the tutorial is on, so it only appears here
            // without the tutorial.
            setLinkVisible(true);
            progressLayout.setVisibility(View.INVISIBLE);
            setEarImagesVisible(true);
            buttonLayout.setVisibility(View.VISIBLE);
            setResultTextsVisible(true);
            buttonText.setText(R.string.retry);
            setButtonStyle(false);
            // This branch sets the poor-fit text and loose colour on both sides and records 0
            // under both analytics keys.
            stateText.setText(R.string.ear_adaptation_poor_fit_left_poor_right_poor);
            leftEarImage.setColorFilter(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_loose_color));
            rightEarImage.setColorFilter(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_loose_color));
            leftResultText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_loose_color));
            rightResultText.setTextColor(ContextColors.getColor(getApplicationContext(), R.color.fit_test_text_loose_color));
            leftResultText.setText(R.string.poor_fit);
            rightResultText.setText(R.string.poor_fit);
            AnalyticsUtil.setStatusInt2(0, "SET0014");
            AnalyticsUtil.setStatusInt2(0, "SET0015");

            // Refreshed after the result texts change, so the accessibility labels read the new
            // result.
            updateContentDescriptions();
            state = 4;
        }
        else {
            // Intro stage: a running test is cleared first, the ear images and results are hidden,
            // and the web image is shown.
            clearProgress2();
            stateText.setText(R.string.fit_test_check_your_earbud_fit);
            setWebLinkVisible(true);
            setLinkVisible(false);
            progressLayout.setVisibility(View.INVISIBLE);
            setEarImagesVisible(false);
            buttonLayout.setVisibility(View.VISIBLE);
            setResultTextsVisible(false);
            buttonText.setText(R.string.fit_test_start);
            setButtonStyle(false);
            state = 1;
        }
    }

    /**
     * Prefixes the current result text with L or R, so the labels follow whatever updateEarStatus
     * or the result stage last wrote.
     */
    public final void updateContentDescriptions() {
        leftEarView.setContentDescription("L " + leftResultText.getText());
        rightEarView.setContentDescription("R " + rightResultText.getText());
    }

    /**
     * An ear counts as worn only while the core service is connected and that ear's in-ear flag is
     * set. For example, connected with only the left earbud in gives the right image 0.4 alpha and
     * "not in ear", and the button is disabled at 0.4 alpha.
     */
    public final void updateEarStatus() {
        boolean connected = Application.coreService.isConnected();
        boolean isLeftInEar = connected && Application.coreService.deviceState.leftInEar;
        boolean isRightInEar = connected && Application.coreService.deviceState.rightInEar;
        leftEarImage.setAlpha(isLeftInEar ? 1.0f : 0.4f);
        rightEarImage.setAlpha(isRightInEar ? 1.0f : 0.4f);
        leftResultText.setText(isLeftInEar ? R.string.in_ear : R.string.not_in_ear);
        rightResultText.setText(isRightInEar ? R.string.in_ear : R.string.not_in_ear);
        buttonText.setEnabled(isLeftInEar && isRightInEar);
        buttonLayout.setEnabled(isLeftInEar && isRightInEar);
        // The alpha follows the text's enabled flag set just above, so the layout and the text
        // agree.
        buttonLayout.setAlpha(buttonText.isEnabled() ? 1.0f : 0.4f);
        updateContentDescriptions();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e_2.r("Popcorn_FitTestActivity", "onCreate()");
        setContentView(R.layout.activity_fit_test);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        webLinkBackground = (ImageView) findViewById(R.id.image_web_link_background);
        webLinkImage = (ImageView) findViewById(R.id.image_web_link);
        leftEarImage = (ImageView) findViewById(R.id.image_fit_test_left);
        rightEarImage = (ImageView) findViewById(R.id.image_fit_test_right);
        leftResultText = (TextView) findViewById(R.id.text_fit_test_left_result);
        rightResultText = (TextView) findViewById(R.id.text_fit_test_right_result);
        stateText = (TextView) findViewById(R.id.text_fit_test_state);
        linkText = (TextView) findViewById(R.id.text_fit_test_link);
        progressLayout = (LinearLayout) findViewById(R.id.layout_fit_test_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress_fit_test);
        buttonLayout = (FrameLayout) findViewById(R.id.layout_fit_test_button);
        buttonText = (TextView) findViewById(R.id.text_fit_test_button);
        leftEarView = findViewById(R.id.view_va_earbud_left);
        rightEarView = findViewById(R.id.view_va_earbud_right);
        // The tutorial needs the FIT_TEST_TUTORIAL feature and a country code that isChina2 does
        // not accept.
        showTutorial = FeatureManager.isSupported(Feature.FIT_TEST_TUTORIAL) && !PopcornUtil.isChina2(PopcornUtil.getCountryIsoCode());
        webLinkImage.setOnClickListener(new FitTestClickListener(this, 3));
        ImageView imageView = webLinkImage;
        imageView.setContentDescription(getString(R.string.fit_test_check_your_earbud_fit));
        SpannableString spannableString = new SpannableString(getString(R.string.fit_test_link));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, which underlines the whole link text.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
        linkText.setText(spannableString);
        linkText.setOnClickListener(new FitTestClickListener(this, 2));
        // The first stage is drawn before the button listeners are attached and before the
        // receiver is registered.
        if (showTutorial) {
            setFitTestState(1);
        }
        else {
            setFitTestState(2);
        }
        buttonText.setOnClickListener(new FitTestClickListener(this, 0));
        buttonLayout.setOnClickListener(new FitTestClickListener(this, 1));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        // Registered only after every view field has been assigned; onDestroy unregisters it.
        Constants.registerReceiver(this, receiver, intentFilter, null, 4);
        e_2.D0("preference_tipcards.fit_test_show_again", Boolean.FALSE);
    }

    @Override
    public final void onDestroy() {
        // The receiver is removed before clearProgress2, which sends the disable message if a test
        // is still animating or waiting on a timeout.
        unregisterReceiver(receiver);
        clearProgress2();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsUtil.sendPage2("269");
    }

    @Override
    public final boolean handleNavigateUp() {
        AnalyticsUtil.sendEvent2("1000", "269", (String) null, (String) null);
        finish();
        return super.handleNavigateUp();
    }


    /**
     * Stops whatever part of a test is still pending and always resets the bar to 0. With nothing
     * running it only zeroes the bar, which is why setFitTestState can call it on every intro and
     * ready transition.
     */
    public final void clearProgress2() {
        ValueAnimator valueAnimator = progressAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            e_2.r("Popcorn_FitTestActivity", "clearProgress() checking is canceled");
            // Listeners are removed first because ValueAnimator.cancel also fires onAnimationEnd,
            // which would otherwise run the end listener added in startFitTest2.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            sendFitTestMessage(false);
        }
        // Checked separately from the animator, so if both are pending the disable message is sent
        // twice.
        if (timeOutHandler.hasMessages(0)) {
            e_2.r("Popcorn_FitTestActivity", "clearProgress() timeOutHandler is canceled");
            timeOutHandler.removeCallbacksAndMessages((Object) null);
            sendFitTestMessage(false);
        }
        progressBar.setProgress(0);
    }

    /**
     * true gives the grey text and grey shape used for the Stop button; false gives the normal
     * look.
     */
    public final void setButtonStyle(boolean applying) {
        TextView textView = buttonText;

        textView.setTextColor(ContextColors.getColor(getApplicationContext(), applying ? R.color.color_button_text_grey : R.color.color_button_text));
        buttonLayout.setBackground(ContextDrawables.getDrawable(getApplicationContext(), applying ? R.drawable.button_shape_grey : R.drawable.button_shape));
    }

    /**
     * The link stays GONE whenever the tutorial is on, whatever visible says.
     */
    public final void setLinkVisible(boolean visible) {
        linkText.setVisibility(!showTutorial && visible

                ? View.VISIBLE : View.GONE);
    }
}
