package com.samsung.accessory.fotaprovider;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the firmware provider SDK's event entry, through which the app tells the phone's
 * firmware provider about the earbuds. The provider app can't be had: connection changes are
 * only logged, an update request opens the app's own update screen, and an update check answers
 * that the provider knows no newer version (0).
 */
public class FotaProviderEventHandler {
    public static void deviceConnectionChanged(Context context, boolean connected) {
        Log.i("Popcorn_FotaProviderEventHandler", "deviceConnectionChanged() : " + connected);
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
