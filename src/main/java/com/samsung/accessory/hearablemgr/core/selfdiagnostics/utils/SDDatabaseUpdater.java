/*
 * Records in the settings content provider whether each earbud device supports self-diagnostics,
 * under the key "wearableDiagnosticsSupport_" plus its Bluetooth address, with value "SUPPORTED"
 * or "NONE". updateDatabase keeps the context in a static field and writes the last launched
 * device's flag from the SELF_DIAGNOSTIC feature check, unless SDUtil reports the feature
 * disabled. It then writes "NONE" for every other registered device of the two listed packages.
 * Each write queries by key, inserting a new row when none exists and updating the value
 * otherwise; getDBValue reads the value back with "NONE" as fallback.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.uhm.BaseContentProvider;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.List;

public class SDDatabaseUpdater {
    private static final String TAG = "SDDatabaseUpdater";
    /**
     * Set by updateDatabase and read by the loop over other devices, so that loop relies on
     * updateDatabase having run first.
     */
    private static Context mContext;

    /**
     * Exact matches only; devices of any other package keep whatever value they have.
     */
    private static boolean isSDSupportedBudsPackage(String packageName) {
        return packageName.equals("com.samsung.accessory.zenithmgr") || packageName.equals("com.samsung.accessory.pearlmgr");
    }

    private static void disableSelfDiagnosticForAllUnselectedBudsDevices(List<DeviceRegistryData> uhmDevices, String currentDevicebtAddress) {
        for (DeviceRegistryData device : uhmDevices) {
            SDLog.i(TAG, "disableSelfDiagnosticForAllUnselectedBudsDevices ", "btAddress " + device.deviceId + "packageName " + device.packageName);
            // For example, with current device A, a device B of a listed package and a device C of
            // another package, only B is set to "NONE".
            if (!device.deviceId.equals(currentDevicebtAddress) && (isSDSupportedBudsPackage(device.packageName))) {
                disableSelfDiagnostic(mContext, device.deviceId);
            }
        }
    }

    public static void updateDatabase(Context context) {
        SDLog.enter(TAG, "updateDatabase");
        mContext = context;
        String currentDevicebtAddress = UhmFwUtil.getLastLaunchDeviceId();
        SDLog.i(TAG, "updateDatabase:: ", "currentDevicebtAddress: " + currentDevicebtAddress);
        // The current device is written before the others; if SDUtil reports the feature disabled,
        // saveDBValue writes nothing, but the other devices are still set to "NONE".
        saveDBValue(mContext, FeatureManager.has(Feature.SELF_DIAGNOSTIC), currentDevicebtAddress);
        List<DeviceRegistryData> uhmDevices = Application.getUhmDatabase().getDeviceList();
        disableSelfDiagnosticForAllUnselectedBudsDevices(uhmDevices, currentDevicebtAddress);
    }

    private static void disableSelfDiagnostic(Context context, String btAddress) {
        SDLog.enter(TAG, "disableSelfDiagnostic");
        SDLog.i(TAG, "disableSelfDiagnostic", "btAddress " + btAddress);
        // Unlike saveDBValue, this always writes "NONE" and does not consult
        // SDUtil.isDisableSelfDiagnostic.
        String keyField = "wearableDiagnosticsSupport_" + btAddress;
        SDLog.i(TAG, "disableSelfDiagnostic", "isSDSupported: " + "NONE");
        ContentResolver cr = context.getContentResolver();
        String[] selectionArgs = {keyField};
        try {
            Cursor mCursor = cr.query(BaseContentProvider.SETTINGS_CONTENT_URI, null, "keyField=?", selectionArgs, null);
            try {
                // A null or empty cursor means no row exists yet, so both key and value are
                // inserted; otherwise only keyValue is updated on rows matching the key.
                if (mCursor == null || mCursor.getCount() <= 0) {
                    SDLog.d(TAG, "disableSelfDiagnostic", "mCursor is null insert new value");
                    ContentValues values = SDInstanceHolder.getInstance().getContentValues(false);
                    values.put("keyField", keyField);
                    values.put("keyValue", "NONE");
                    cr.insert(BaseContentProvider.SETTINGS_CONTENT_URI, values);
                } else {
                    SDLog.d(TAG, "disableSelfDiagnostic", "mCursor is not null update value");
                    ContentValues values2 = SDInstanceHolder.getInstance().getContentValues(false);
                    values2.put("keyValue", "NONE");
                    cr.update(BaseContentProvider.SETTINGS_CONTENT_URI, values2, "keyField=?", selectionArgs);
                }
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (Throwable th) {
                // Closes the cursor on the failing path too, attaching any close failure as
                // suppressed, then rethrows to the outer catch, which logs any Exception instead
                // of passing it to the caller.
                if (mCursor != null) {
                    try {
                        mCursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, "disableSelfDiagnostic", "exception: " + e.getLocalizedMessage());
        }
    }

    private static void saveDBValue(Context context, boolean hasSelfDiagnosticFeature, String btAddress) {
        SDLog.i(TAG, "saveDBValue", "isAppInstalled: " + hasSelfDiagnosticFeature + "btAddress " + btAddress);
        if (SDUtil.isDisableSelfDiagnostic()) {
            SDLog.i(TAG, "saveDBValue", "Disabled self diagnostic feature");
            return;
        }
        String keyField = "wearableDiagnosticsSupport_" + btAddress;
        // A false feature check stores "NONE", the same value used to disable other devices.
        String isSDSupported = hasSelfDiagnosticFeature ? "SUPPORTED" : "NONE";
        SDLog.i(TAG, "saveDBValue", "isSDSupported: " + isSDSupported);
        ContentResolver cr = context.getContentResolver();
        String[] selectionArgs = {keyField};
        try {
            Cursor mCursor = cr.query(BaseContentProvider.SETTINGS_CONTENT_URI, null, "keyField=?", selectionArgs, null);
            try {
                if (mCursor == null || mCursor.getCount() <= 0) {
                    SDLog.d(TAG, "saveDBValue", "mCursor is null insert new value");
                    ContentValues values = SDInstanceHolder.getInstance().getContentValues(false);
                    values.put("keyField", keyField);
                    values.put("keyValue", isSDSupported);
                    cr.insert(BaseContentProvider.SETTINGS_CONTENT_URI, values);
                } else {
                    SDLog.d(TAG, "saveDBValue", "mCursor is not null update value");
                    ContentValues values2 = SDInstanceHolder.getInstance().getContentValues(false);
                    values2.put("keyValue", isSDSupported);
                    cr.update(BaseContentProvider.SETTINGS_CONTENT_URI, values2, "keyField=?", selectionArgs);
                }
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (Throwable th) {
                if (mCursor != null) {
                    try {
                        mCursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDLog.e(TAG, "saveDBValue", "exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the first matching row's keyValue; "NONE" is kept when there is no row, no keyValue
     * column (index -1) or the query throws.
     */
    public static String getDBValue(Context context, String btAddress) {
        String value = "NONE";
        String keyField = "wearableDiagnosticsSupport_" + btAddress;
        ContentResolver cr = context.getContentResolver();
        Cursor mCursor = null;
        String[] selectionArgs = {keyField};
        try {
            mCursor = cr.query(BaseContentProvider.SETTINGS_CONTENT_URI, null, "keyField=?", selectionArgs, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                int index = mCursor.getColumnIndex("keyValue");
                SDLog.i(TAG, "getDBValue", "index: " + index);
                if (index != -1) {
                    value = mCursor.getString(index);
                    SDLog.i(TAG, "getDBValue", "got value from cursor " + value);
                }
            }
        } catch (Exception e) {
            SDLog.e(TAG, "getDBValue", "Exception occurred: " + e.getMessage());
        }
        // Closed after the catch, so the cursor is released whether or not reading failed.
        if (mCursor != null) {
            mCursor.close();
        }
        return value;
    }
}
