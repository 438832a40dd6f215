/*
 * Runs one of four registry maintenance jobs picked by mode. Mode 0 moves the last_launch flag
 * onto the rows of the address that PopcornUtil.getLastBtAddress returns. Modes 1 and 2 call
 * DeviceTypeUtil.clearDeviceTypes and loadDeviceTypes, and any other mode calls updateDeviceTypes.
 * Only mode 0 uses the ContentResolver directly, and it catches every Throwable it meets.
 */
package database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import popcorn.PopcornUtil;
import app.util.DeviceAddressUtils;
import provider.DeviceRegistry;

public final class LastLaunchTask implements Runnable {
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The address is read before the try block, so the IllegalArgumentException
                // handler can include it in its failure message.
                String lastBtAddress = PopcornUtil.getLastBtAddress();
                try {
                    ContentResolver contentResolver = Application.instance.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("last_launch", (Integer) 0);
                    Uri uri = DeviceRegistry.CONTENT_URI;
                    // Clearing every flagged row first leaves the flag only on rows of the last
                    // address; if the second update matches nothing, for example because that
                    // address has no row, no row stays flagged.
                    e_2.r("Popcorn_UhmDatabase", "updateLastLaunchFlag() LAST_LAUNCH = 0 : count=" + contentResolver.update(uri, contentValues, "last_launch = 1", null));
                    // The same ContentValues is reused, and put replaces the earlier 0 with 1.
                    contentValues.put("last_launch", (Integer) 1);
                    int update = contentResolver.update(uri, contentValues, "bt_id = ?", new String[]{lastBtAddress});
                    e_2.r("Popcorn_UhmDatabase", "updateLastLaunchFlag(" + DeviceAddressUtils.formatAddressForLog(lastBtAddress) + ") LAST_LAUNCH = 1 : count=" + update);
                    DeviceTypeUtil.logDeviceType("updateLastLaunchDevice(" + DeviceAddressUtils.formatAddressForLog(lastBtAddress) + ")");
                    return;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Popcorn_UhmDatabase", "updateLastLaunchFlag(" + DeviceAddressUtils.formatAddressForLog(lastBtAddress) + ") : failed !!!");
                    return;
                } catch (Throwable th) {
                    e_2.r("Popcorn_UhmDatabase", "updateLastLaunchFlag() : Exception : " + th);
                    return;
                }
            case 1:
                DeviceTypeUtil.clearDeviceTypes();
                return;
            case 2:
                DeviceTypeUtil.loadDeviceTypes();
                return;
            // Any mode other than 0, 1 or 2 lands here.
            default:
                DeviceTypeUtil.updateDeviceTypes();
                return;
        }
    }

    public LastLaunchTask(int mode) {
        this.mode = mode;
    }
}
