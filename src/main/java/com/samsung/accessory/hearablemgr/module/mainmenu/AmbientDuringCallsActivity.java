/*
 * Shows one switch that mirrors and edits the shared ambientDuringCalls flag of the device state.
 * onCreate reads that state from Application.coreService, sets the switch from it and attaches a
 * SwitchChangeListener. onResume redoes the accessibility and enablement setup each time the
 * screen returns. The receiver field is handed to c_2.p on every resume and to c_2.q once in
 * onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import util.PopcornUtil;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import app.aboutmenu.SwitchChangeListener;
import analytics.AnalyticsUtil;
import app.device2.PopcornEventReceiver;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import deviceinfo.DeviceState;

import base.BaseActivity;

import util.CommonUtil;

public class AmbientDuringCallsActivity extends BaseActivity {
    public static final int defaultValue = 0;

    public SeslSwitchBar switchBar;

    public DeviceState settings;

    public final PopcornEventReceiver receiver = new PopcornEventReceiver(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_AmbientDuringCallsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambient_during_calls);
        this.settings = Application.coreService.deviceState;
        w((Toolbar) findViewById(R.id.toolbar));
        SeslSwitchBar switchBar = (SeslSwitchBar) findViewById(R.id.switch_bar);
        this.switchBar = switchBar;
        switchBar.setChecked(this.settings.ambientDuringCalls);
        boolean isEnabled = this.settings.ambientDuringCalls;
        if (switchBar.b() != isEnabled) {
            switchBar.setCheckedInternal(isEnabled);
        }
        switchBar.a(new SwitchChangeListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        c_2.q(Application.instance, this.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        c_2.p(Application.instance, this.receiver, 4);
        updateVisibility();
        // With TalkBack on, the bar itself is made non-focusable and non-clickable. The check is
        // redone on every resume, so turning TalkBack on or off while away takes effect.
        if (PopcornUtil.isTalkBackEnabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
        // This runs on every resume, so the tip-card show-again key receives FALSE whenever this
        // screen is shown.
        e_2.D0("preference_tipcards.ambient_sound_during_call_show_again", Boolean.FALSE);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        AnalyticsUtil.sendEvent2("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateVisibility() {
        // Despite the method name nothing is hidden. When isAmbientSoundHidden is true, the switch
        // and its description are disabled, down through their children.
        CommonUtil.setEnabledRecursive(this.switchBar, !PopcornUtil.isAmbientSoundHidden());
        CommonUtil.setEnabledRecursive(findViewById(R.id.layout_ambient_during_calls_desc), !PopcornUtil.isAmbientSoundHidden());
    }
}
