package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.Callback;

/**
 * A titled text with an OK button; web addresses and the like in the text can be tapped.
 */
class SimpleDialog extends Callback {

    SimpleDialog(Activity activity, String title, String message) {
        super(activity, title, message);
    }

    void show() {
        ((Dialog) dialog).show();
    }

    boolean isShowing() {
        return ((Dialog) dialog).isShowing();
    }
}
