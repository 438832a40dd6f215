/*
 * Shows a voice wake-up switch whose checked state is read from the model's AomManager, not from a
 * stored field. onCreate attaches a SwitchChangeListener, enables the speak-seamlessly section
 * from DeviceState.speakSeamlessly and registers the receiver for AOM updates. onResume applies
 * the TalkBack rule and rereads the switch through updateSwitch.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import feature.PopcornUtil;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.aboutmenu.SwitchChangeListener;
import analytics.AnalyticsUtil;
import app.broadcast.EventReceiver;
import app.device.Constants;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import com.samsung.accessory.popcornmgr.R;

import deviceinfo.DeviceState;

import base.BaseActivity;

import util.CommonUtil;

public class BixbyVoiceWakeUpActivity extends BaseActivity {
    public static final int defaultValue = 0;

    public SeslSwitchBar switchBar;

    public DeviceState settings;

    public final EventReceiver receiver = new EventReceiver(22, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_BixbyVoiceWakeUpActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bixby_voice_wake_up);
        this.settings = Application.coreService.deviceState;
        w((Toolbar) findViewById(R.id.toolbar));
        SeslSwitchBar seslSwitchBar = (SeslSwitchBar) findViewById(R.id.switch_bar);
        this.switchBar = seslSwitchBar;
        seslSwitchBar.a(new SwitchChangeListener(this, 2));
        // The speak-seamlessly section's enabled state is read only here. A change to
        // speakSeamlessly while the screen is open shows only once the activity is created again.
        CommonUtil.setEnabledRecursive((ConstraintLayout) findViewById(R.id.layout_speak_seamlessly), this.settings.speakSeamlessly);
        // onDestroy unregisters it; onResume shows the state it reports on.
        Constants.registerReceiver(this, this.receiver, new IntentFilter("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED"), null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both branches end in updateSwitch, so the switch is re-synced with AomManager on every
        // resume; only focus and clickability depend on TalkBack.
        if (PopcornUtil.isTalkBackEnabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
            updateSwitch();
            return;
        }
        this.switchBar.setFocusable(true);
        this.switchBar.setClickable(true);
        updateSwitch();
    }

    /**
     * Voice wake-up is kept by the model's AomManager. A model without one (see
     * ApplicationModel.getAomManager) has no voice wake-up, so the switch stays off.
     */
    public final void updateSwitch() {
        AomManager aomManager = Application.getAomManager();
        // The null test must stay left of && so that short-circuiting keeps checkEnabledBixby from
        // being called on a missing manager.
        this.switchBar.setCheckedInternal(aomManager != null && aomManager.checkEnabledBixby());
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Sends the same "1000" event as AmbientDuringCallsActivity before finishing.
        AnalyticsUtil.sendEvent2("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }
}
