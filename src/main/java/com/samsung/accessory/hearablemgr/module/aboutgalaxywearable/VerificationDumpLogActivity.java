/*
 * Debug screen titled "Device Dump Log" that listens for eleven core service broadcasts covering
 * log sessions, coredump transfer, trace transfer and device disconnects, with a start button
 * wired to IdClickListener 9. The receiver is registered in onCreate and removed in onDestroy. On
 * destroy the screen also stops the device log manager when the core service is connected and sets
 * its extractionState to 0, so leaving the screen ends any extraction in progress.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.DeviceLogManager;
import com.samsung.accessory.popcornmgr.R;

import app.broadcast.EventReceiver;
import common.IdClickListener;

import compat.ReceiverCompat;

import base.BaseActivity;

public class VerificationDumpLogActivity extends BaseActivity {
    public AppCompatButton startButton;

    /**
     * Starts as a placeholder until other code replaces it.
     */
    public String dumpStatusText = "no data";

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy.
     */
    public final EventReceiver logSessionReceiver = new EventReceiver(16, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_dump_log);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Device Dump Log");

        // Session open and close, coredump size, data and complete, trace start, data, complete
        // and role switch, plus two disconnect actions, eleven in all.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        ReceiverCompat.registerReceiver(this, this.logSessionReceiver, intentFilter, null, 4);

        startButton = findViewById(R.id.button_start);
        startButton.setOnClickListener(new IdClickListener(9, this));
    }

    @Override
    public final void onDestroy() {
        e_2.r("Popcorn_VerificationDumpLogActivity", "dump onDestroy()");
        // stop is called only while connected; extractionState below is reset whether or not this
        // runs.
        if (Application.coreService.isConnected()) {
            Application.coreService.deviceLogManager.stop();
        }
        // Unregistered after stopping so nothing from this receiver is handled once the screen
        // goes away.
        unregisterReceiver(logSessionReceiver);
        DeviceLogManager deviceLogManager = Application.coreService.deviceLogManager;
        e_2.r("Popcorn_DeviceLogMgr", "setDeviceLogExtractionState : 0");
        // Reset on every destroy, so the next visit starts from state 0.
        deviceLogManager.extractionState = 0;
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
