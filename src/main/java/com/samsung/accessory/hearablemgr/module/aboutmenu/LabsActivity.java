/*
 * Labs screen with three switches (double tap side, extra-high ambient volume and gaming mode),
 * each seeded from the shared Application.coreService.deviceState. Rows and switches get
 * LabsLaunchClick, LabsSwitchToggle and LabsCheckedListener instances that differ only in their
 * integer argument. gamingModeReceiver listens for the gaming-mode-updated broadcast; it is
 * registered in onCreate and unregistered in onDestroy. onResume re-syncs the gaming and
 * double-tap switches, applies the TalkBack focus rules and handles a search launch at most once.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import app.aboutmenu.LabsCheckedListener;
import app.aboutmenu.LabsLaunchClick;
import app.aboutmenu.LabsSwitchToggle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import app.broadcast.EventReceiver;

import com.samsung.accessory.hearablemgr.Application;

import app.device.Constants;

import deviceinfo.DeviceState;

import app.device3.DeviceUtil;

import platform.SystemUtil;

import popcorn.PopcornUtil;

import app.popcorn.live.SearchUtil;

public class LabsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public DeviceState settings = null;
    public SwitchCompat doubleTapSwitch = null;
    public SwitchCompat extraHighVolumeSwitch = null;
    public SwitchCompat gamingModeSwitch = null;
    public boolean searchIntentHandled = false;
    public final EventReceiver gamingModeReceiver = new EventReceiver(18, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_LabsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(com.samsung.accessory.popcornmgr.R.layout.activity_labs);
        this.settings = Application.coreService.deviceState;
        setupToolbar((Toolbar) findViewById(com.samsung.accessory.popcornmgr.R.id.toolbar));
        // The double-tap row is VISIBLE only when featureVersion is at least 9; for example, 8
        // gives GONE (8) and 9 gives VISIBLE (0).
        findViewById(com.samsung.accessory.popcornmgr.R.id.layout_double_tap_side_mode).setVisibility(this.settings.featureVersion >= 9 ? 0 : 8);
        this.doubleTapSwitch = (SwitchCompat) findViewById(com.samsung.accessory.popcornmgr.R.id.switch_double_tap_side);
        // In onCreate, setChecked runs before the change listener is attached, so seeding a switch
        // does not notify its listener.
        this.doubleTapSwitch.setChecked(this.settings.doubleTapEnabled);
        findViewById(com.samsung.accessory.popcornmgr.R.id.layout_double_tap_side).setOnClickListener(new LabsLaunchClick(this, 0));
        findViewById(com.samsung.accessory.popcornmgr.R.id.switch_layout_double_tap_side).setOnClickListener(new LabsSwitchToggle(this, 2));
        this.doubleTapSwitch.setOnCheckedChangeListener(new LabsCheckedListener(this, 0));
        // The extra-high ambient row is always made visible.
        findViewById(com.samsung.accessory.popcornmgr.R.id.layout_extra_high_ambient_sound).setVisibility(0);
        this.extraHighVolumeSwitch = (SwitchCompat) findViewById(com.samsung.accessory.popcornmgr.R.id.switch_extra_high_volume_ambient_sound);
        this.extraHighVolumeSwitch.setChecked(this.settings.extraHighAmbientEnabled);
        this.extraHighVolumeSwitch.setOnCheckedChangeListener(new LabsCheckedListener(this, 1));
        findViewById(com.samsung.accessory.popcornmgr.R.id.layout_extra_high_volume_ambient_sound_switch).setOnClickListener(new LabsSwitchToggle(this, 1));
        // Called again from onResume; each call looks up the switch again and replaces the click
        // and change listeners.
        setupGamingMode();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        Constants.registerReceiverCompat(this, this.gamingModeReceiver, filter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.gamingModeReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PopcornUtil.sendPage("264");
        // Runs before the TalkBack block because it reassigns gamingModeSwitch, and the block
        // below must act on the current reference.
        setupGamingMode();
        // Only the double-tap and gaming switches are re-synced on resume; the extra-high switch
        // keeps the value it got in onCreate.
        this.doubleTapSwitch.setChecked(this.settings.doubleTapEnabled);
        if (SystemUtil.isTalkBackEnabled()) {
            this.doubleTapSwitch.setFocusable(false);
            this.doubleTapSwitch.setClickable(false);
            this.extraHighVolumeSwitch.setFocusable(false);
            this.extraHighVolumeSwitch.setClickable(false);
            this.gamingModeSwitch.setFocusable(false);
            this.gamingModeSwitch.setClickable(false);
        } else {
            this.doubleTapSwitch.setFocusable(true);
            this.doubleTapSwitch.setClickable(true);
            this.extraHighVolumeSwitch.setFocusable(true);
            this.extraHighVolumeSwitch.setClickable(true);
            this.gamingModeSwitch.setFocusable(true);
            this.gamingModeSwitch.setClickable(true);
        }
        // searchIntentHandled limits the delayed search action to one post per activity instance,
        // even though onResume repeats. The runnable is posted 1000 ms later on a Handler for the
        // calling thread's looper.
        if (!this.searchIntentHandled && SearchUtil.isIntentDataForSearch(getIntent())) {
            this.searchIntentHandled = true;
            new Handler().postDelayed(new androidx.activity.DispatchRunnable(15, this), 1000L);
        } else {
            // This log line is also reached when the search intent was already handled, not only
            // for launches from elsewhere.
            com.bumptech.glide.e_2.r("Popcorn_LabsActivity", "onResume : Intent is not from the search Activity");
        }
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        PopcornUtil.sendEvent("1000", "264", null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    /**
     * Visibility follows DeviceUtil.isGamingModeAvailable, GONE when false. The switch state comes
     * from settings.gamingMode.
     */
    public final void setupGamingMode() {
        findViewById(com.samsung.accessory.popcornmgr.R.id.layout_gaming_mode).setVisibility(DeviceUtil.isGamingModeAvailable() ? 0 : 8);
        this.gamingModeSwitch = (SwitchCompat) findViewById(com.samsung.accessory.popcornmgr.R.id.switch_gaming_mode);
        this.gamingModeSwitch.setChecked(this.settings.gamingMode);
        findViewById(com.samsung.accessory.popcornmgr.R.id.layout_game_mode_switch).setOnClickListener(new LabsLaunchClick(this, 1));
        this.gamingModeSwitch.setOnCheckedChangeListener(new LabsCheckedListener(this, 2));
        findViewById(com.samsung.accessory.popcornmgr.R.id.switch_layout_gaming_mode).setOnClickListener(new LabsSwitchToggle(this, 0));
    }
}
