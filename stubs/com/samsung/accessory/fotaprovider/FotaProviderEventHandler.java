package com.samsung.accessory.fotaprovider;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubData;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubListener;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubUtil;

/**
 * Stand-in for the firmware provider SDK's event entry, through which the app tells the phone's
 * firmware provider about the earbuds. The provider app can't be had: connection changes are
 * only logged, an update request opens the app's own update screen, and an update check asks the
 * firmware server (the fota.server.url setting) through the app's own version query.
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

    /**
     * Answers 1 when the firmware server offers the earbuds' model a newer version than the
     * connected earbuds run, 0 when not, -1 when the server can't be reached or knows no version.
     */
    public static void checkNewUpdate(Context context, String packageName, UpdateChecker.UpdateCheckerCallback callback) {
        DeviceStubUtil.checkLatestDeviceVersionInfo(new DeviceStubListener() {
            @Override
            public void onGetDeviceVersion(DeviceStubData data) {
                EarBudsInfo earbuds = Application.getCoreService().getEarBudsInfo();
                Log.i("Popcorn_FotaProviderEventHandler", "checkNewUpdate() : " + earbuds.deviceSWVer + " / " + data.getSWVersion());
                callback.onChecked(DeviceStubUtil.isLatestSWVersion(earbuds.deviceSWVer, data.getSWVersion()) ? 1 : 0);
            }

            @Override
            public void onCheckDeviceVersionFailed() {
                callback.onChecked(-1);
            }

            @Override
            public void onGetDeviceSwSize(long size) {
            }

            @Override
            public void onDownloadDeviceSwSuccess(String filePath, String fileName, long sizeInBytes) {
            }

            @Override
            public void onDownloadDeviceSwFail() {
            }

            @Override
            public void onCheckDeviceSwSizeFailed() {
            }

            @Override
            public void onUpdateDownloadingProgress(int progress) {
            }
        });
    }
}
