/*
 * Hosts a single switch bar for the double-tap setting. It is seeded once in onCreate from
 * Application.coreService.deviceState.doubleTapEnabled, and a SwitchChangeListener is attached
 * after seeding. onResume makes the bar neither focusable nor clickable while TalkBack is on, and
 * restores both otherwise.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import app.aboutmenu.SwitchChangeListener;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.samsung.accessory.hearablemgr.Application;

import deviceinfo.DeviceState;

import platform.SystemUtil;

import popcorn.PopcornUtil;

public class DoubleTapSideActivity extends BaseActivity {
    public SeslSwitchBar switchBar;
    public DeviceState settings = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_DoubleTapSideActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(com.samsung.accessory.popcornmgr.R.layout.activity_double_tap_side);
        this.settings = Application.coreService.deviceState;
        setupToolbar((Toolbar) findViewById(com.samsung.accessory.popcornmgr.R.id.toolbar));
        this.switchBar = (SeslSwitchBar) findViewById(com.samsung.accessory.popcornmgr.R.id.switch_bar);
        this.switchBar.setChecked(this.settings.doubleTapEnabled);
        // The flag is read again after setChecked; when switchBar.b() disagrees with it,
        // setCheckedInternal is applied with the flag.
        final boolean doubleTapChecked = this.settings.doubleTapEnabled;
        if (this.switchBar.b() != doubleTapChecked) {
            this.switchBar.setCheckedInternal(doubleTapChecked);
        }
        this.switchBar.a(new SwitchChangeListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so a TalkBack change made in system settings takes effect
        // when the user returns.
        if (SystemUtil.isTalkBackEnabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        PopcornUtil.sendEvent("1000", "261", null, null);
        finish();
        // finish() runs first, and the result is whatever the base class returns rather than a
        // fixed true.
        return super.onToolbarNavigateUp();
    }
}
