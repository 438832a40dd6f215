/*
 * Final setup-wizard screen. On creation it requests a connection to the earbuds, passes on the
 * setup-done flag, and sets the EULA and privacy-notice versions. It then schedules two
 * SetupRunnable tasks, one of them 500 ms later on the handler field. finishSetupWizard2 reports
 * RESULT_OK and sends an explicit ACTION_SETUP_WIZARD_DONE broadcast carrying the last Bluetooth
 * address. It then either shows the lost-device dialog built in onCreate or finishes.
 * connectionCallback is handed to c_2.p in onCreate and to c_2.q in onDestroy, and pending handler
 * work is dropped both on destroy and on finishing.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import base.ActivityHost;
import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogWrapper;
import app.device2.PopcornEventReceiver;
import feature.PopcornUtil;
import app.ui.listeners.DialogClickListener;
import runnable.SetupRunnable;

public class YouAreAllSetActivity extends ActivityHost {
    public static final int DEFAULT_VALUE = 0;

    public TextView completeText;

    public LottieAnimationView animationView;

    public final Handler handler = new Handler();

    public boolean done = false;

    public DialogWrapper lostDeviceDialog;
    /**
     * Built in the constructor with this activity, so it already exists when onCreate passes it
     * on; onDestroy passes the same instance back.
     */
    public final PopcornEventReceiver connectionCallback;

    public YouAreAllSetActivity() {
        this.connectionCallback = new PopcornEventReceiver(9, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_YouAreAllSetActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_you_are_all_set);

        this.animationView = (LottieAnimationView) findViewById(R.id.lottie_complete);
        this.completeText = (TextView) findViewById(R.id.text_complete);
        com.bumptech.glide.c_2.p(this, this.connectionCallback, 4);
        e_2.r("Popcorn_YouAreAllSetActivity", "requestConnectToDevice()");
        // On an emulator, startConnection is called directly. On a device, connectDevice is called
        // only while Bluetooth is on, so with Bluetooth off no connection is requested here.
        if (PopcornUtil.isEmulator2()) {
            Application.coreService.startConnection();
        } else if (Application.bluetoothManager.isBluetoothEnabled()) {
            Application.coreService.connectDevice();
        }

        e_2.r("Popcorn_YouAreAllSetActivity", "doneSetupWizard()");
        e_2.D0("preference_setup_wizard.done", Boolean.TRUE);

        e_2.G0("fmm_check_notice_lost_device", Boolean.FALSE, Application.coreService.earBudsInfo.address, false);

        PopcornUtil.setEulaVersion(TermsAndConditionsActivity.x());
        PopcornUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.y());

        // sendAddDevice2 runs only if the connection is already up at this moment; a connection
        // that was just requested above and has not completed yet does not trigger it.
        if (Application.coreService.isConnected()) {
            PopcornUtil.sendAddDevice2(Application.coreService.earBudsInfo.address);
        }

        e_2.r("Popcorn_YouAreAllSetActivityModel", "finishSetupWizard()");
        // This task sits on the handler field, so removeCallbacksAndMessages(null) in onDestroy or
        // finishSetupWizard2 cancels it if its 500 ms have not yet passed.
        this.handler.postDelayed(new SetupRunnable(this, 0), 500L);
        // This task goes on a separate Handler, so neither removeCallbacksAndMessages call on the
        // handler field can cancel it.
        new Handler().post(new SetupRunnable(this, 1));
        // The lost-device dialog is only built here; it can be shown only from finishSetupWizard2,
        // and its OK button uses DialogClickListener with code 2.
        AlertDialogBuilder alert = new AlertDialogBuilder(this);
        alert.d(getString(R.string.alert_location_earbuds_lost));
        alert.h(R.string.ok, new DialogClickListener(2, this));
        alert.b(false);
        this.lostDeviceDialog = alert.a();
    }


    /**
     * super is not called, so the back key never closes this screen.
     */
    @Override
    public final void onBackPressed() {
        e_2.r("Popcorn_YouAreAllSetActivity", "onBackPressed()");
    }

    @Override
    public final void onDestroy() {
        e_2.r("Popcorn_YouAreAllSetActivity", "onDestroy()");
        com.bumptech.glide.c_2.q(this, this.connectionCallback);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void finishSetupWizard2() {
        e_2.r("Popcorn_YouAreAllSetActivity", "finishSetupWizard()");
        // Clears pending posts first so the delayed task cannot run after finishing has begun.
        this.handler.removeCallbacksAndMessages(null);
        // -1 equals Activity.RESULT_OK for the activity that started this one.
        setResult(-1);
        Context context = Application.getContext();
        Intent intent = new Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_SETUP_WIZARD_DONE");
        // Any Throwable from building, sending or logging the broadcast is caught and logged, so
        // the dialog-or-finish step below still runs.
        try {
            // setPackage makes the broadcast explicit, so it is delivered only to that package.
            intent.setPackage("com.samsung.accessory.budsunitemgr");
            intent.putExtra("deviceId", popcorn.PopcornUtil.getLastBtAddress());
            context.sendBroadcast(intent);
            StringBuilder builder = new StringBuilder("sendBroadcast2BudsUnite() : ");
            String action = "null";
            try {
                action = intent.getAction() != null ? intent.getAction() : intent.toString();
            } catch (Throwable e) {
                // keep "null" when the intent cannot be described
            }
            Log.i("Popcorn_SendBroadcastUtil", builder.append(action).toString());
        } catch (Throwable e) {
            Log.e("Popcorn_SendBroadcastUtil", "sendBroadcast2BudsUnite() : Exception : " + e.getMessage());
        }
        // The dialog path leaves the activity open; finish runs at once only when d_2.M() is false
        // or no dialog was built.
        if (com.bumptech.glide.d_2.M() && this.lostDeviceDialog != null) {
            this.lostDeviceDialog.show();
        } else {
            finish();
        }
    }
}
