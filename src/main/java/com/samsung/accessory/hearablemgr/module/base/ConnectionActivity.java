package com.samsung.accessory.hearablemgr.module.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import app.broadcast.EventReceiver;
import base.BaseActivity;

/**
 * Base of the screens that only make sense while the earbuds are connected: the screen closes as
 * soon as the core service reports the disconnection.
 */
public abstract class ConnectionActivity extends BaseActivity {
    private final EventReceiver disconnectReceiver = new EventReceiver(19, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(disconnectReceiver);
        super.onDestroy();
    }
}
