/*
 * Opens LaunchActivity for the last known Bluetooth address, but only after a chain of early
 * returns. Callback must be enabled, and the extras' packageName must equal this app's package.
 * The package from DeviceStore.getUhmPackageName2() must be installed, a last address must be
 * stored, and the core service must not already be connected. The activity receives launch_mode
 * 1009 and the address as deviceid.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import feature.PopcornUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import app.popcorn.live.Callback;
import store.DeviceStore;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

public final class AomReceiverUI8x extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Callback.isEnabled()) {
            return;
        }
        // If the extras or package name are missing and a NullPointerException is raised, it is
        // logged, and the receiver returns without reaching the launch checks.
        try {
            BaseBundle extras = intent.getExtras();
            ArgumentChecks.checkNotNull(extras);
            if (!ArgumentChecks.areEqual(extras.getString("packageName"), context.getPackageName())) {
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        String uhmPackageName2 = DeviceStore.getUhmPackageName2();
        ArgumentChecks.checkNotNull(uhmPackageName2);
        // A missing package or a missing stored address ends the broadcast here, before the
        // connection check.
        if (!PopcornUtil.isPackageInstalled(uhmPackageName2) || DeviceStore.getLastBtAddress() == null) {
            return;
        }
        // If the core service already reports a connection, no activity is started.
        if (Application.coreService.isConnected()) {
            return;
        }
        Intent launchIntent = new Intent(context, LaunchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("launch_mode", 1009);
        // The address is read again from DeviceStore instead of being kept from the earlier null
        // check.
        bundle.putString("deviceid", DeviceStore.getLastBtAddress());
        launchIntent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
