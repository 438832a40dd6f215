/*
 * Receives results through onError(String), where null means success and a message means failure,
 * and acts according to kind. Kind 0 only logs a failure. Kind 1 clears the activity's
 * bluetoothEnabler and, on success, asks the core service to connect. Any other kind casts target
 * to the terms activity and stores the outcome in its associated field.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import callback.ResultCallback;

public final class HomeErrorCallback extends ResultCallback {
    public final int kind;
    public final Object target;

    public HomeErrorCallback(int kind, Object target) {
        super(8);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(String errorMessage) {
        switch (kind) {
            case 0: {
                if (errorMessage != null) {
                    Log.e("Popcorn_HomeActivity", "showAssociateAlert() : Error : ".concat(errorMessage));
                    return;
                }
                return;
            }
            case 1: {
                HomeDialogClickListener owner = (HomeDialogClickListener) target;
                HomeActivity ownerActivity = owner.activity;
                // Cleared before the result is checked, so the activity holds no helper after
                // either outcome.
                ownerActivity.bluetoothEnabler = null;
                if (errorMessage == null) {
                    Application.coreService.connectToDevice();
                    return;
                }
                Log.e("Popcorn_HomeActivity", "Error: ".concat(errorMessage));
                return;
            }
            default: {
                // The log line comes before the null check, so it also appears on success, with
                // "null" as the message.
                Log.e("Popcorn_TermsAndConditionsActivity", "showAssociateAlert() : Error : " + errorMessage);
                if (errorMessage != null) {
                    TermsAndConditionsActivity activity = (TermsAndConditionsActivity) target;
                    // Records the association outcome on the activity. The continue chain moves on
                    // only on failure.
                    activity.associated = false;
                    activity.nextToOnClickButtonAgree();
                } else {
                    TermsAndConditionsActivity activity = (TermsAndConditionsActivity) target;
                    activity.associated = true;
                }
                return;
            }
        }
    }
}
