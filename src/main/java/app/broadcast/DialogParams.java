package app.broadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import compat.AlertParams;

/**
 * What an AlertDialogBuilder collects before it creates its DialogWrapper. Callers reach past the
 * builder for the listeners it has no setter for (dismiss, key). It is also the AlertParams the
 * widget settings screen adds its neutral button to.
 */
public final class DialogParams extends AlertParams {
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogParams(Context context) {
        super(context);
    }
}
