package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;

/**
 * Text watcher keyed by kind; kind 2 watches the rename field of the about screen and lets the
 * rename button be pressed only while the name holds something other than spaces.
 */
public final class y2_2 implements TextWatcher {
    public final AboutEarbudsActivity activity;
    public final int kind;

    public y2_2(AboutEarbudsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.editing = s.toString().replaceAll(" ", "").length() > 0;
        if (activity.actionButton != null) {
            activity.actionButton.setEnabled(activity.editing);
        }
    }
}
