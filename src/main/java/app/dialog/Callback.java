package app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.popcornmgr.R;

import setupwizard.terms.DialogLinkListener;

/**
 * A titled text with an OK button, built but not shown; web addresses and the like in the text
 * can be tapped once it is shown.
 */
public class Callback {
    public final Object dialog;

    public Callback(Activity activity, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, which) -> d.dismiss())
                .create();
        alertDialog.setOnShowListener(new DialogLinkListener());
        dialog = alertDialog;
    }
}
