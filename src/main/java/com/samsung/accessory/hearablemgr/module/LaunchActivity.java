package com.samsung.accessory.hearablemgr.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import popcorn.util.PopcornUtil;
import seccompat.android.util.Log;

/**
 * Entry point of the app and of every "open the app" request (launcher, widgets, AOM, routines).
 * It remembers the paired device it was started for and hands on to the terms of the setup wizard
 * while they are not agreed or no device is known, else to the home screen. It shows nothing
 * itself.
 */
public class LaunchActivity extends Activity {
    private static final String TAG = "Popcorn_LaunchActivity";

    public static final String EXTRA_DEVICE_ID = "deviceid";
    public static final String EXTRA_LAUNCH_MODE = "launch_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        Log.d(TAG, "onCreate() : launch_mode=" + intent.getIntExtra(EXTRA_LAUNCH_MODE, 0)
            + ", deviceid=" + (deviceId != null));
        // A paired device that a caller names becomes the last device, which every per-device
        // setting and the core service's connection use.
        if (deviceId != null && BluetoothUtil.getBondedDevice(deviceId) != null) {
            com.bumptech.glide.e_2.G0("launch_activity.last_bt_address", deviceId, "manager", false);
        }

        Intent next;
        if (TermsAndConditionsActivity.getEulaVersion() == null || PopcornUtil.getLastBtAddress() == null) {
            Log.d(TAG, "onCreate() : no terms or device -> setup wizard");
            next = new Intent(this, TermsAndConditionsActivity.class);
        } else {
            next = new Intent(this, HomeActivity.class);
            next.putExtras(intent);
        }
        startActivity(next);
        finish();
    }
}
