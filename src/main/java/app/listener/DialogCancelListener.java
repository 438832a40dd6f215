/*
 * Both kinds cancel the dialog, whichever button was pressed. Any kind other than 0 also clears
 * the FmmControl listener with null and sends event "3011" with detail "310".
 */
package app.listener;

import android.content.DialogInterface;

import app.fmm.config.FmmControl;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int i) {
        this.kind = i;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                FmmControl.setListener(null);
                popcorn.util.PopcornUtil.sendEvent2("3011", "310", null, null);
                break;
        }
    }
}
