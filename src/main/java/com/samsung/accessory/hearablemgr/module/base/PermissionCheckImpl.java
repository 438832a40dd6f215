package com.samsung.accessory.hearablemgr.module.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

import seccompat.android.util.Log;

/**
 * Checks and requests the runtime permissions the app needs to reach the earbuds. A refusal
 * finishes the owner activity unless auto finish was turned off.
 */
public class PermissionCheckImpl {
    private static final String TAG = "Popcorn_PermissionCheckImpl";

    public static final int REQUEST_CODE = 1000;

    private final Activity mActivity;
    private boolean mAutoFinish = true;

    public PermissionCheckImpl(Activity activity) {
        mActivity = activity;
    }

    public void setAutoFinish(boolean autoFinish) {
        mAutoFinish = autoFinish;
    }

    /**
     * The nearby-device permission that connecting needs exists only from Android 12 (API 31) on;
     * before that nothing has to be asked for.
     */
    public static String[] getRequiredPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return permissions.toArray(new String[0]);
    }

    private ArrayList<String> getDeniedPermissions() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public boolean isAllPermissionGranted() {
        return getDeniedPermissions().isEmpty();
    }

    /**
     * Requests only what is still missing; the answer arrives in onRequestPermissionsResult.
     */
    public void checkPermission() {
        ArrayList<String> denied = getDeniedPermissions();
        Log.d(TAG, "checkPermission() : denied=" + denied);
        if (!denied.isEmpty()) {
            mActivity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = isAllPermissionGranted();
        Log.d(TAG, "onRequestPermissionsResult() : granted=" + granted);
        if (!granted && mAutoFinish) {
            mActivity.finish();
        }
    }
}
