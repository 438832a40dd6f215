/*
 * Runs one of two edits to the device registry content provider for a single Bluetooth id, chosen
 * by mode. Mode 0 deletes every row whose bt_id matches. Any other mode copies the name returned
 * by DeviceAddressUtils.getDeviceName into the device_name column of the matching rows. Both paths
 * go through the application's ContentResolver against DeviceRegistry.CONTENT_URI and catch every
 * Throwable, so the caller of run never learns of a failure.
 */
package database;

import app.command.FragmentUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import app.util.DeviceAddressUtils;
import provider.DeviceRegistry;

public final class DeviceNameTask implements Runnable {
    public final int mode;
    public final String btId;

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        String btId = this.btId;
        switch (mode) {
            case 0:
                e_2.r("Popcorn_UhmDatabase", "deleteDeviceRegistryData() : " + DeviceAddressUtils.formatAddressForLog(btId));
                try {
                    // The id is bound as a selection argument rather than spliced into the clause,
                    // and the returned count is 0 when no row has that id.
                    e_2.r("Popcorn_UhmDatabase", "deleteDeviceRegistryData() : count=" + Application.instance.getContentResolver().delete(DeviceRegistry.CONTENT_URI, "bt_id = ?", new String[]{btId}));
                    DeviceTypeUtil.logDeviceType("deleteDeviceRegistryData(" + DeviceAddressUtils.formatAddressForLog(btId) + ")");
                    return;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Popcorn_UhmDatabase", "deleteDeviceRegistryData(" + DeviceAddressUtils.formatAddressForLog(btId) + ") : failed !!!");
                    return;
                } catch (Throwable th) {
                    FragmentUtils.logError("deleteDeviceRegistryData() : Exception : ", th, "Popcorn_UhmDatabase");
                    return;
                }
            default:
                try {
                    String deviceName = DeviceAddressUtils.getDeviceName(btId);
                    e_2.r("Popcorn_UhmDatabase", "updateDeviceNameFromBtSystem() : " + DeviceAddressUtils.formatAddressForLog(btId) + ", deviceName= " + deviceName);
                    // A null name leaves the registry untouched, and nothing is written or
                    // counted.
                    if (deviceName != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("device_name", deviceName);
                        ContentResolver contentResolver = Application.instance.getContentResolver();
                        // This stays -1 when update throws IllegalArgumentException, so the
                        // printed count tells a failed update apart from one that matched zero
                        // rows.
                        int count = -1;
                        try {
                            count = contentResolver.update(DeviceRegistry.CONTENT_URI, contentValues, "bt_id = ?", new String[]{btId});
                            DeviceTypeUtil.logDeviceType("updateDeviceNameFromBtSystem(" + DeviceAddressUtils.formatAddressForLog(btId) + ", " + deviceName + ")");
                        } catch (IllegalArgumentException e2) {
                            e2.printStackTrace();
                        }
                        e_2.r("Popcorn_UhmDatabase", "updateDeviceNameFromBtSystem() : count= " + count);
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    FragmentUtils.logError("updateDeviceNameFromBtSystem() : Exception : ", th2, "Popcorn_UhmDatabase");
                    return;
                }
        }
    }

    /**
     * Mode 0 selects deletion, and every other value, negative ones included, selects the name
     * refresh.
     */
    public DeviceNameTask(String btId, int mode) {
        this.mode = mode;
        this.btId = btId;
    }
}
