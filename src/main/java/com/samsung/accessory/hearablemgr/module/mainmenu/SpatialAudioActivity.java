/*
 * Shows the spatial audio settings screen and builds the message that carries its flags to the
 * device. The switch bar is bound to settings.spatialAudio. The head-tracking row and switch are
 * bound to settings.headTracking, and the row is visible only when HEAD_TRACKING_ON_OFF is
 * supported. setSpatialAudioEnabled updates the shared DeviceState, sends it through
 * sendSpatialAudioSettings and records analytics. A RESULT_OK return from GyroCalibrationActivity
 * enables spatial audio and checks the switch bar while its listener is detached. The activity
 * receives the ACTION_SPATIAL_AUDIO_UPDATE broadcast that sendSpatialAudioSettings itself sends.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import util.PopcornUtil;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.s0_2;

import app.command.FragmentUtils;
import app.device.Constants;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.aboutmenu.SwitchChangeListener;
import app.broadcast.EventReceiver;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;
import deviceinfo.DeviceState;
import broadcast.BroadcastUtil;
import app.fota.message.RawPayloadMessage;
import base.BaseActivity;
import util.CommonUtil;
import ui.ActivityHelper;
import ui.CheckedChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpatialAudioActivity extends BaseActivity {

    public SeslSwitchBar switchBar;

    /**
     * Read in a field initializer, so Application.coreService must already be set when the
     * activity is constructed.
     */
    public final DeviceState settings = Application.coreService.deviceState;

    /**
     * A single instance is kept so that onActivityResult can remove and re-add this exact
     * listener.
     */
    public final SwitchChangeListener switchChangeListener = new SwitchChangeListener(this, 6);
    public final EventReceiver stateReceiver = new EventReceiver(27, this);
    public static final int NO_VALUE = 0;

    public ViewGroup headTrackingLayout;

    public SwitchCompat headTrackingSwitch;

    /**
     * The payload has one byte, or two when head tracking is supported. For example,
     * spatialAudio=true and headTracking=false give {1, 0} if supported and {1} if not.
     */
    public static void sendSpatialAudioSettings(DeviceState state) {
        // One flag byte for spatial audio, followed by one for head tracking when supported
        List<Byte> flags = new LinkedList<>();
        byte enabled = 1;
        byte spatialAudioFlag = state.spatialAudio ? ((byte)1) : ((byte)0);


        flags.add(Byte.valueOf(spatialAudioFlag));
        if(FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF)) {
            byte headTrackingFlag = state.headTracking ? enabled : ((byte)0);


            flags.add(Byte.valueOf(headTrackingFlag));
        }

        // The array is sized to the list, and index advances once per element, so the bytes keep
        // the order they were added.
        byte[] payload = new byte[flags.size()];
        Iterator<Byte> iterator = flags.iterator();
        int index = 0;
        while(iterator.hasNext()) {
            int next = index + 1;
            payload[index] = iterator.next().byteValue();
            index = next;
        }

        // The payload is wrapped in a RawPayloadMessage with 124 and sent through the core
        // service.
        Application.coreService.sendBuffer2(new RawPayloadMessage(((byte)124), payload));
        // Sent after the device message; this activity's stateReceiver is registered for this
        // action.
        BroadcastUtil.sendBroadcastAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE", Application.instance);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringBuilder message = new StringBuilder("onActivityResult() : requestCode=");
        message.append(requestCode);
        message.append(", resultCode=");
        message.append(resultCode);
        String text = message.toString();
        e_2.r("Popcorn_SpatialAudioActivity", text);
        // -1 is Activity.RESULT_OK. Any other request code or result goes to the superclass
        // unchanged.
        if(requestCode != GyroCalibrationActivity.requestCode || resultCode != -1) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Spatial audio is enabled and sent to the device before the switch bar is updated.
        this.setSpatialAudioEnabled(true);
        e_2.r("Popcorn_SpatialAudioActivity", "setSwitchBarWithoutChangeListener() : true");
        ArrayList listeners = this.switchBar.g;
        // Throws IllegalStateException if the shared listener is not currently attached. It is
        // removed before setChecked(true) and re-added right after.
        if(!listeners.contains(this.switchChangeListener)) {
            throw new IllegalStateException("Cannot remove OnSwitchChangeListener");
        }
        listeners.remove(this.switchChangeListener);
        this.switchBar.setChecked(true);
        this.switchBar.a(this.switchChangeListener);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        e_2.r("Popcorn_SpatialAudioActivity", "onCreate()");
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_spatial_audio);
        this.setToolbar(this.findViewById(R.id.toolbar));
        this.switchBar = this.findViewById(R.id.switch_bar);
        this.switchBar.setChecked(this.settings.spatialAudio);
        this.switchBar.a(this.switchChangeListener);
        this.headTrackingLayout = this.findViewById(R.id.layout_head_tracking);
        this.headTrackingSwitch = this.findViewById(R.id.switch_head_tracking);
        if(this.headTrackingLayout != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            int visibility = FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF) ? 0 : 8;
            this.headTrackingLayout.setVisibility(visibility);
            this.headTrackingLayout.setOnClickListener(new ActivityHelper(8, this));
            // The head-tracking row, including its children, is enabled according to the value
            // returned by switchBar.b().
            boolean switchChecked = this.switchBar.b();
            if(this.headTrackingLayout != null) {
                CommonUtil.setEnabledRecursive(((View)this.headTrackingLayout), switchChecked);
            }
        }

        // The switch is optional in the layout and is wired only if present.
        if(this.headTrackingSwitch != null) {
            this.headTrackingSwitch.setChecked(this.settings.headTracking);
            this.headTrackingSwitch.setOnCheckedChangeListener(new CheckedChangeListener(4, this));
        }

        TextView disclaimer = this.findViewById(R.id.text_spatial_audio_disclaimer);
        if(disclaimer != null) {
            // Tablets and phones get different disclaimer text.
            int resIdDisclaimer = PopcornUtil.isTablet2() ? R.string.advanced_spatial_audio_disclaimer_tablet : R.string.advanced_spatial_audio_disclaimer_phone;
            disclaimer.setText(resIdDisclaimer);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        // Registered here and unregistered in onDestroy.
        Constants.registerReceiver(this, this.stateReceiver, filter, null, 4);
    }

    @Override
    public final void onDestroy() {
        e_2.r("Popcorn_SpatialAudioActivity", "onDestroy()");
        super.onDestroy();
        this.unregisterReceiver(this.stateReceiver);
    }

    @Override
    public final void onResume() {
        e_2.r("Popcorn_SpatialAudioActivity", "onResume()");
        super.onResume();
        // With TalkBack on, the switch bar is made neither focusable nor clickable; otherwise both
        // are restored.
        if(PopcornUtil.isTalkBackEnabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        }
        else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }

        // Page "SET004" is reported on every resume.
        analytics.PopcornUtil.sendPage2("SET004");
    }

    @Override
    public final boolean onNavigateUp() {
        analytics.PopcornUtil.sendEvent2("1000", "SET004", null, null);
        this.finish();
        return super.onNavigateUp();
    }

    /**
     * The shared state is updated first, so the payload built by sendSpatialAudioSettings carries
     * the new value. Analytics then records event "2720" with "b" for on or "a" for off, and
     * status "2721" as 1 or 0.
     */
    public final void setSpatialAudioEnabled(boolean enabled) {
        FragmentUtils.logBoolean("enableSpatialAudio() : ", enabled, "Popcorn_SpatialAudioActivity");
        DeviceState state = this.settings;
        state.spatialAudio = enabled;
        SpatialAudioActivity.sendSpatialAudioSettings(state);
        s0_2.h(enabled);
        String screenId = "SET004";
        analytics.PopcornUtil.sendEvent2("2720", screenId, null, enabled ? "b" : "a");
        String statusId = "2721";
        analytics.PopcornUtil.setStatusInt2(enabled ? 1 : 0, statusId);
        // Runs only in debuggable builds, and only when spatial audio is being disabled.
        if(Application.isDebuggable && !enabled) {
            s0_2.d();
        }
    }
}
