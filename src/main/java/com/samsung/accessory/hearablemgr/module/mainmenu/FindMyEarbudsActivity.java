package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import app.broadcast.EventReceiver;
import app.fmm.config.FmmControl;
import base.BaseActivity;
import deviceinfo.DeviceState;

/**
 * Makes the earbuds ring so they can be found, and lets each earbud be muted while they ring.
 * The ring goes through FmmControl, the same path a find request from outside the app takes; the
 * screen follows the earbuds' answers and closes when they disconnect.
 */
public class FindMyEarbudsActivity extends BaseActivity {
    private static final String TAG = "Popcorn_FindMyEarbudsActivity";

    public TextView statusText;
    public Button findButton;
    public Button muteLeftButton;
    public Button muteRightButton;
    public final EventReceiver receiver = new EventReceiver(24, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_my_earbuds);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        statusText = findViewById(R.id.text_find_status);
        findButton = findViewById(R.id.button_find);
        muteLeftButton = findViewById(R.id.button_mute_left);
        muteRightButton = findViewById(R.id.button_mute_right);
        findButton.setOnClickListener(v -> {
            if (FmmControl.isRinging) {
                FmmControl.stopRinging(TAG);
            } else {
                FmmControl.getRingState(TAG);
            }
            updateFindStatus();
        });
        muteLeftButton.setOnClickListener(v ->
                FmmControl.setLeftRinging(TAG, !Application.coreService.deviceState.leftMuted));
        muteRightButton.setOnClickListener(v ->
                FmmControl.setRightRinging(TAG, !Application.coreService.deviceState.rightMuted));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        updateDeviceStatus();
        updateFindStatus();
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(receiver);
        // Leaving the screen ends the ring, so the earbuds don't keep beeping unseen.
        if (FmmControl.isRinging) {
            FmmControl.stopRinging(TAG);
        }
        super.onDestroy();
    }

    /** The start button rings both earbuds; while they ring it stops them. */
    public void updateFindStatus() {
        boolean ringing = FmmControl.isRinging;
        statusText.setText(ringing ? R.string.menu_find_ringing : R.string.menu_find_not_ringing);
        findButton.setText(ringing ? R.string.settings_find_my_gear_btn_stop : R.string.button_start);
        updateMuteStatus();
    }

    /** An earbud that is not connected can't ring, so its row is disabled. */
    public void updateDeviceStatus() {
        DeviceState deviceState = Application.coreService.deviceState;
        findViewById(R.id.text_left_earbud).setEnabled(deviceState.leftConnected != 0);
        findViewById(R.id.text_right_earbud).setEnabled(deviceState.rightConnected != 0);
        updateMuteStatus();
    }

    /** Each mute button says what a tap will do to its earbud; muting is possible while ringing. */
    public void updateMuteStatus() {
        DeviceState deviceState = Application.coreService.deviceState;
        muteLeftButton.setText(deviceState.leftMuted ? R.string.menu_unmute : R.string.menu_mute);
        muteRightButton.setText(deviceState.rightMuted ? R.string.menu_unmute : R.string.menu_mute);
        muteLeftButton.setEnabled(FmmControl.isRinging && deviceState.leftConnected != 0);
        muteRightButton.setEnabled(FmmControl.isRinging && deviceState.rightConnected != 0);
    }
}
