/*
 * Debug screen titled "Device Info" that listens for the core service's get-all-data broadcast and
 * offers a request button wired to IdClickListener 8. The receiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.popcornmgr.R;

import app.broadcast.EventReceiver;
import common.IdClickListener;

import compat.ReceiverCompat;

import base.BaseActivity;

public class VerificationDeviceInfoActivity extends BaseActivity {
    /**
     * Created with the activity itself, so the instance registered in onCreate is the same one
     * removed in onDestroy.
     */
    public final EventReceiver debugDataReceiver = new EventReceiver(15, this);
    public AppCompatButton requestButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_device_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Device Info");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        // Registers for one action only; the request button is set up afterwards, so the receiver
        // is already listening when a request can be made.
        ReceiverCompat.registerReceiver(this, this.debugDataReceiver, intentFilter, null, 4);

        requestButton = findViewById(R.id.button_request);
        requestButton.setOnClickListener(new IdClickListener(8, this));
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy while the activity is still in a usable state.
        unregisterReceiver(this.debugDataReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
