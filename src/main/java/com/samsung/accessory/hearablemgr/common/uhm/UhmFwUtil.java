package com.samsung.accessory.hearablemgr.common.uhm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/**
 * The wearable manager app this app is a plug-in of: its package, the device launched last, and
 * handing over to it. The helpers are popcorn.util.PopcornUtil's, which it inherits, under the
 * names the newer screens call them by.
 */
public abstract class UhmFwUtil extends popcorn.util.PopcornUtil {

    public static String getUhmPackageName() {
        return getUhmPackageName2();
    }

    public static String getLastLaunchDeviceId() {
        return getLastBtAddress();
    }

    /**
     * 0 watch, 1 fitness band, 2 earbuds, -1 unknown, from the model name.
     */
    public static int getType(String deviceModel) {
        return getDeviceType(deviceModel);
    }

    public static void handlePluginLaunch(Activity activity, String currentDeviceId, String newDeviceId, String deviceName) {
        launchPlugin(activity, currentDeviceId, newDeviceId, deviceName);
    }

    public static void startNewDeviceActivity(Activity activity, boolean connected) {
        startNewDeviceActivity2(activity, connected);
    }

    /**
     * Opens the manager app on its device list.
     */
    public static void startManageDevices(Activity activity, boolean connected) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(getUhmPackageName2());
        if (intent == null) {
            Log.e("Popcorn_UhmFwUtil", "startManageDevices() : manager app not installed");
            return;
        }
        intent.putExtra("connstatus", connected);
        intent.putExtra("isFromPlugin", true);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Popcorn_UhmFwUtil", "startManageDevices() : " + e);
        }
    }
}
