package com.samsung.accessory.fotaprovider;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the firmware provider SDK's event entry, through which the app tells the phone's
 * firmware provider about the earbuds. The provider app can't be had: connection changes are
 * kept and broadcast inside the app, an update request opens the app's own update screen, and an
 * update check answers that the provider knows no newer version (0).
 */
public class FotaProviderEventHandler {
    public static final String ACTION_DEVICE_CONNECTION_CHANGED = "com.samsung.accessory.fotaprovider.DEVICE_CONNECTION_CHANGED";

    public static boolean deviceConnected = false;

    public static void deviceConnectionChanged(Context context, boolean connected) {
        deviceConnected = connected;
        Intent intent = new Intent(ACTION_DEVICE_CONNECTION_CHANGED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("connected", connected);
        context.sendBroadcast(intent);
    }

    public static void softwareUpdate(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.samsung.accessory.hearablemgr.module.softwareupdate.SoftwareUpdateActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void checkNewUpdate(Context context, String packageName, UpdateChecker.UpdateCheckerCallback callback) {
        callback.onChecked(0);
    }
}
