/*
 * Shows one switch bar for the earbuds' gaming mode. It starts from the core service's DeviceState
 * and hands changes to a SwitchChangeListener. A receiver for the gaming-mode-updated broadcast is
 * registered in onCreate and removed in onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsUtil;
import app.broadcast.EventReceiver;
import app.device.Constants;
import app.aboutmenu.SwitchChangeListener;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import deviceinfo.DeviceState;

import util.PopcornUtil;

import base.BaseActivity;

public class GamingModeActivity extends BaseActivity {
    public SeslSwitchBar switchBar;
    /**
     * Holds the reference the core service held when onCreate ran.
     */
    public DeviceState earbudStatus;
    public final EventReceiver receiver = new EventReceiver(26, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_GamingModeActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaming_mode);
        earbudStatus = Application.coreService.deviceState;
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        switchBar = (SeslSwitchBar) findViewById(R.id.switch_bar);
        ((TextView) findViewById(R.id.layout_gaming_desc)).setText(PopcornUtil.isTablet2() ? R.string.settings_game_mode_desc1_tablet : R.string.settings_game_mode_desc1);
        // After setChecked, the bar is compared through switchBar.b(); if it still differs from
        // the stored gamingMode, setCheckedInternal forces that value onto the bar.
        switchBar.setChecked(earbudStatus.gamingMode);
        boolean gamingMode = earbudStatus.gamingMode;
        if (switchBar.b() != gamingMode) {
            switchBar.setCheckedInternal(gamingMode);
        }
        // Attached only after the initial value is applied, so setting that value never reaches
        // this listener.
        switchBar.a(new SwitchChangeListener(this, 3));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        Constants.registerReceiver(this, receiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked again on every resume, so turning TalkBack on or off while away takes effect.
        // With TalkBack on, the bar stops being focusable and clickable.
        if (PopcornUtil.isTalkBackEnabled()) {
            switchBar.setFocusable(false);
            switchBar.setClickable(false);
        }
        else {
            switchBar.setFocusable(true);
            switchBar.setClickable(true);
        }
    }

    @Override
    public final boolean handleNavigateUp() {
        // Sends the up-navigation event with no screen id, then finishes before the base handler
        // runs.
        AnalyticsUtil.sendEvent2("1000", (String) null, (String) null, (String) null);
        finish();
        return super.handleNavigateUp();
    }
}
