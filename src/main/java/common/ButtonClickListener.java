package common;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.s0_2;

/**
 * Click on a dialog button; kind 5 is the cancel button of the permission dialog, which closes
 * the dialog the screen (held by the s0_2 target) keeps in its permissionDialog field.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            Object host = ((s0_2) target).b;
            try {
                Object dialog = host.getClass().getField("permissionDialog").get(host);
                if (dialog instanceof Dialog) {
                    ((Dialog) dialog).dismiss();
                }
            } catch (ReflectiveOperationException e) {
                // A screen without the field has no dialog kept to close.
            }
        }
    }
}
