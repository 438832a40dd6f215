package com.samsung.accessory.hearablemgr.common.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;

import com.samsung.accessory.hearablemgr.Application;

import java.util.List;
import java.util.regex.Pattern;

import seccompat.android.util.Log;

/**
 * Companion device association of the earbuds. An associated device lets the app keep running in
 * the background and, from Android 13 on, ask for notification access through the system.
 */
public class CompanionDeviceUtil {
    private static final String TAG = "Popcorn_CompanionDeviceUtil";

    public static final int REQUEST_CODE = CompanionDeviceUtil.class.hashCode() & 0xffff;

    private static CompanionDeviceManager getManager() {
        return (CompanionDeviceManager) Application.getContext().getSystemService(Context.COMPANION_DEVICE_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static boolean isCompanionDevice(String address) {
        if (address == null) {
            return false;
        }
        try {
            List<String> associations = getManager().getAssociations();
            for (String associated : associations) {
                if (address.equalsIgnoreCase(associated)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "isCompanionDevice() : Exception : " + e);
        }
        return false;
    }

    /**
     * The alert is needed for a known, valid earbuds address that the system has not associated
     * yet.
     */
    public static boolean needToAssociateAlert(String address) {
        boolean result = address != null && BluetoothAdapter.checkBluetoothAddress(address)
                && getManager() != null && !isCompanionDevice(address);
        Log.d(TAG, "needToAssociateAlert() : " + result);
        return result;
    }

    /**
     * Asks the system to associate the earbuds. The callback gets null once the system dialog is
     * launched, or the error text.
     */
    public static void showAssociateAlert(Activity activity, String address, ResponseCallback callback) {
        Log.d(TAG, "showAssociateAlert()");
        try {
            BluetoothDeviceFilter filter = new BluetoothDeviceFilter.Builder()
                    .setAddress(address)
                    .setNamePattern(Pattern.compile(".*"))
                    .build();
            AssociationRequest request = new AssociationRequest.Builder()
                    .addDeviceFilter(filter)
                    .setSingleDevice(true)
                    .build();
            getManager().associate(request, new CompanionDeviceManager.Callback() {
                @Override
                public void onDeviceFound(IntentSender sender) {
                    try {
                        activity.startIntentSenderForResult(sender, REQUEST_CODE, null, 0, 0, 0);
                        callback.onResponse(null);
                    } catch (IntentSender.SendIntentException e) {
                        callback.onResponse(e.toString());
                    }
                }

                @Override
                public void onFailure(CharSequence error) {
                    callback.onResponse(String.valueOf(error));
                }
            }, null);
        } catch (Throwable e) {
            callback.onResponse(e.toString());
        }
    }

    /**
     * Lets the system show its own notification-access prompt for an associated device (Android
     * 13 and later).
     */
    public static void requestNotificationAccess(ComponentName componentName) {
        Log.d(TAG, "requestNotificationAccess() : " + componentName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                getManager().requestNotificationAccess(componentName);
            } catch (Throwable e) {
                Log.e(TAG, "requestNotificationAccess() : Exception : " + e);
            }
        }
    }
}
