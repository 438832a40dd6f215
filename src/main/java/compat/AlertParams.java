package compat;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an alert dialog is built from: its texts and its neutral button. The dialog builder fills
 * it and reads it back when it creates the dialog.
 */
public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
