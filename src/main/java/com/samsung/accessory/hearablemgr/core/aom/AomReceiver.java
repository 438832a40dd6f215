package com.samsung.accessory.hearablemgr.core.aom;

import feature.PopcornUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.popcorn.live.Callback;
import store.DeviceStore;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;

public class AomReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Callback.isEnabled()) {
            return;
        }
        // A missing extras bundle or packageName value throws here. The exception is logged
        // and the receiver returns without reaching the launch checks.
        try {
            if (!intent.getExtras().getString("packageName").equals(context.getPackageName())) {
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        if (PopcornUtil.isPackageInstalled(DeviceStore.getUhmPackageName2()) && DeviceStore.getLastBtAddress() != null) {
            if (Application.coreService.isConnected()) {
                return;
            }
            Intent launchIntent = new Intent(context, LaunchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("launch_mode", 1009);
            bundle.putString("deviceid", DeviceStore.getLastBtAddress());
            launchIntent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}
