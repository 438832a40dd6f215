/*
 * Opens the system Bluetooth settings screen from an activity, logging instead of throwing if no
 * activity handles the intent or the launch fails.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import seccompat.android.util.Log;

public class BluetoothSettings {
    private static final String TAG = "Popcorn_BluetoothSettings";

    public static void startActivityFrom(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (Throwable t) {
            Log.e(TAG, "startActivityFrom() : Exception : " + t.getMessage());
        }
    }
}
