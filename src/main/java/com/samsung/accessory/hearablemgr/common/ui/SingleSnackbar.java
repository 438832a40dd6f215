package com.samsung.accessory.hearablemgr.common.ui;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows one snackbar at a time at the bottom of a screen: a new message replaces the one still
 * on screen instead of queueing behind it.
 */
public class SingleSnackbar {
    private static Snackbar sSnackbar;

    public static synchronized void show(Activity activity, String text) {
        show(activity, text, Snackbar.LENGTH_SHORT);
    }

    public static synchronized void showLong(Activity activity, int resId) {
        show(activity, activity.getString(resId), Snackbar.LENGTH_LONG);
    }

    private static void show(Activity activity, String text, int duration) {
        if (sSnackbar != null) {
            sSnackbar.dismiss();
        }
        sSnackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        sSnackbar.show();
    }
}
