package actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * Shows an AppCompat action mode as a platform one; actionMode is the mode it wraps, by which
 * wrappers are found again.
 */
public class ActionModeWrapper extends SupportActionModeWrapper {
    public final CompatActionMode actionMode;

    public ActionModeWrapper(Context context, CompatActionMode actionMode) {
        super(context, actionMode);
        this.actionMode = actionMode;
    }
}
