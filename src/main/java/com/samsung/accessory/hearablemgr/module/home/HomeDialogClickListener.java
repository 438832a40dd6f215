/*
 * Handles dialog button presses for HomeActivity, with kind choosing the response. Kinds 0, 2, 3
 * and any value above 6 only cancel the dialog. The others start the firmware progress screen,
 * open a web page, store a lost-device notice flag, or turn Bluetooth on before connecting. For
 * the Bluetooth kind, the helper in activity.bluetoothEnabler is replaced by one built with a
 * HomeErrorCallback of kind 1. That callback clears the field and connects when it is called with
 * no error.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.appcompat.widget.w4_2;

import com.samsung.accessory.hearablemgr.Application;

import app.device.Constants;
import fota.WfotaMainManager;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                dialog.cancel();
                return;
            }
            case 1: {
                // The value returned by e_2.L() is passed unchanged as the progress screen's
                // second argument.
                int fwUpdateResult = com.bumptech.glide.e_2.L();
                HomeActivity ownerActivity = activity;
                WfotaMainManager.getInstance().startProgressActivity(ownerActivity, fwUpdateResult);
                return;
            }
            case 2: {
                dialog.cancel();
                return;
            }
            case 3: {
                dialog.cancel();
                return;
            }
            case 4: {
                int requestCode = HomeActivity.REQUEST_CODE;
                HomeActivity owner = activity;
                com.bumptech.glide.e_2.r("Popcorn_HomeActivity", "startFinAServiceCenter");
                String link = "https://service-center.example/reserve/searchCenter?tab=area";
                // A VIEW intent on a web link lets the system choose a browser. Any exception is
                // logged, and the dialog is cancelled in both cases.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                try {
                    owner.startActivity(intent);
                } catch (Exception e) {
                    com.bumptech.glide.e_2.r("Popcorn_HomeActivity", "startFinAServiceCenter : Exception : " + e);
                }
                dialog.cancel();
                return;
            }
            case 5: {
                // Passes false for the lost-device notice key together with the current device's
                // address, then dismisses rather than cancels the dialog.
                com.bumptech.glide.e_2.G0("fmm_check_notice_lost_device", Boolean.FALSE, Application.coreService.deviceState.address, false);
                dialog.dismiss();
                return;
            }
            case 6: {
                // Any earlier helper is stopped first. If its b is set, b is cleared and, when a
                // is also set, the receiver in d is unregistered, so an old receiver does not stay
                // registered beside the new one.
                w4_2 headsetModeEnabled = activity.bluetoothEnabler;
                if (headsetModeEnabled != null) {
                    com.bumptech.glide.e_2.r("Popcorn_BluetoothManagerEnabler", "cancel()");
                    if (headsetModeEnabled.b) {
                        headsetModeEnabled.b = false;
                        if (headsetModeEnabled.a) {
                            Application.instance.unregisterReceiver((BroadcastReceiver) headsetModeEnabled.d);
                        }
                    }
                }
                w4_2 mPhotoClipBrush = new w4_2(new HomeErrorCallback(1, this));
                activity.bluetoothEnabler = mPhotoClipBrush;
                com.bumptech.glide.e_2.r("Popcorn_BluetoothManagerEnabler", "execute()");
                // b is set before either path is taken, so the cancel steps above see this helper
                // as active if a later press replaces it.
                mPhotoClipBrush.b = true;
                // If the Bluetooth manager is ready, f(null) is called at once. Otherwise a
                // receiver for the ready and scan-cancel actions is registered, a is set so cancel
                // knows to unregister it, and the adapter is asked to enable. If enable() returns
                // false or throws, f("error") is called.
                if (Application.bluetoothManager.isReady()) {
                    mPhotoClipBrush.f(null);
                } else {
                    Application instance2 = Application.instance;
                    BroadcastReceiver instance3 = (BroadcastReceiver) mPhotoClipBrush.d;
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY");
                    intentFilter.addAction("com.samsung.settings.CHINA_NAL_SECURITY_SCAN_CANCEL");
                    int flags = 2;
                    Constants.registerReceiver(instance2, instance3, intentFilter, null, flags);
                    mPhotoClipBrush.a = true;
                    boolean enableResult = false;
                    try {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        enableResult = defaultAdapter.enable();
                    } catch (Throwable e2) {
                        com.bumptech.glide.c_2.r(e2);
                    }
                    if (!enableResult) {
                        mPhotoClipBrush.f("error");
                    }
                }
                return;
            }
            default: {
                dialog.cancel();
                return;
            }
        }
    }

    public HomeDialogClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
