/*
 * Shows the in-ear detection settings screen. The main switch bar reflects settings.inEarForCalls,
 * and a second row for settings.inEarForMedia appears only when AUTO_PAUSE_RESUME is supported.
 * onCreate takes the shared DeviceState from the core service before the init methods read it. It
 * also registers stateReceiver for call-state and SCO-state broadcasts, and onDestroy unregisters
 * it. Each onResume re-applies the restriction state, TalkBack focusability and the description
 * text.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import util.PopcornUtil;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.Constants;
import app.device2.PopcornEventReceiver;
import app.aboutmenu.SwitchChangeListener;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;
import deviceinfo.DeviceState;
import base.BaseActivity;
import util.CommonUtil;
import ui.ActivityHelper;
import ui.CheckedChangeListener;

public class InEarDetectionActivity extends BaseActivity {

    public ConstraintLayout layoutInEarForMedia;

    public TextView description;

    public SeslSwitchBar switchBar;

    public SwitchCompat switchInEarForMedia;

    public DeviceState settings;

    public static final int NO_VALUE = 0;
    /**
     * Created once with the activity, so the instance registered in onCreate is the same one
     * passed to unregisterReceiver in onDestroy.
     */
    public final PopcornEventReceiver stateReceiver = new PopcornEventReceiver(6, this);

    /**
     * Binds the main switch bar to settings.inEarForCalls and picks the phone or tablet
     * description text.
     */
    private void initInEarForCalls() {
        Log.i("Popcorn_InEarDetectionActivity", "initInEarForCalls()");

        switchBar = findViewById(R.id.switch_bar);
        switchBar.setChecked(settings.inEarForCalls);
        boolean checked = settings.inEarForCalls;
        if (switchBar.b() != checked) {
            switchBar.setCheckedInternal(checked);
        }
        // The listener is attached only after the initial checked state is applied, so it is not
        // present during those two calls.
        switchBar.a(new SwitchChangeListener(this, 4));

        description = findViewById(R.id.text_description);

        // Tablets get their own description string; onResume repeats this same choice.
        int resIdDesc;
        if (PopcornUtil.isTablet2()) {
            resIdDesc = R.string.settings_in_ear_detection_desc_tablet;
        } else {
            resIdDesc = R.string.settings_in_ear_detection_desc;
        }

        description.setText(resIdDesc);
    }

    /**
     * Called only when AUTO_PAUSE_RESUME is supported; otherwise the media row keeps its layout
     * visibility and switchInEarForMedia stays null. Both the switch and the whole row get
     * listeners, so a tap anywhere on the row is handled.
     */
    private void initInEarForMedia() {
        Log.i("Popcorn_InEarDetectionActivity", "initInEarForMedia()");

        layoutInEarForMedia = findViewById(R.id.layout_in_ear_for_media);
        layoutInEarForMedia.setVisibility(View.VISIBLE);

        switchInEarForMedia = findViewById(R.id.switch_in_ear_for_media);
        switchInEarForMedia.setChecked(settings.inEarForMedia);
        switchInEarForMedia.setOnCheckedChangeListener(new CheckedChangeListener(3, this));
        layoutInEarForMedia.setOnClickListener(new ActivityHelper(7, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Popcorn_InEarDetectionActivity", "onCreate()");
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_in_ear_detection);
        // Must be assigned before initInEarForCalls and initInEarForMedia, which read
        // inEarForCalls and inEarForMedia from it.
        this.settings = Application.coreService.deviceState;
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setToolbar(toolbar);
        this.initInEarForCalls();
        // The toolbar title is overridden only when the media row is shown.
        if (FeatureManager.isSupported(Feature.AUTO_PAUSE_RESUME)) {
            toolbar.setTitle(R.string.in_ear_detection);
            this.initInEarForMedia();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        // Listens for the call-state and SCO-state actions added above.
        Constants.registerReceiver(this, this.stateReceiver, filter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(this.stateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.bumptech.glide.c_2.p(Application.instance, this.stateReceiver, 4);
        this.updateSwitchVisibility();
        // The media switch is touched only when the feature is supported, because it is null
        // otherwise.
        if (PopcornUtil.isTalkBackEnabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
            if (FeatureManager.isSupported(Feature.AUTO_PAUSE_RESUME)) {
                this.switchInEarForMedia.setFocusable(false);
                this.switchInEarForMedia.setClickable(false);
            }
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
            if (FeatureManager.isSupported(Feature.AUTO_PAUSE_RESUME)) {
                this.switchInEarForMedia.setFocusable(true);
                this.switchInEarForMedia.setClickable(true);
            }
        }

        // The description is set again on every resume.
        int resIdDesc;
        if (PopcornUtil.isTablet2()) {
            resIdDesc = R.string.settings_in_ear_detection_desc_tablet;
        } else {
            resIdDesc = R.string.settings_in_ear_detection_desc;
        }

        description.setText(resIdDesc);
    }

    @Override
    public final boolean onNavigateUp() {
        analytics.PopcornUtil.sendEvent2("1000", null, null, null);
        this.finish();
        return super.onNavigateUp();
    }

    public final void updateSwitchVisibility() {
        // Both the switch bar and the description layout are disabled, including their children,
        // whenever isRestricted returns true.
        CommonUtil.setEnabledRecursive(this.switchBar, !PopcornUtil.isRestricted());
        CommonUtil.setEnabledRecursive(this.findViewById(R.id.layout_in_ear_desc), !PopcornUtil.isRestricted());
    }
}
