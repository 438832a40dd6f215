/*
 * Forwards each of the four action mode steps unchanged to the wrapped callback and returns its
 * result. The TextView is kept alongside, but none of these methods reads it.
 */
package textview;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Text selection menu callback of a TextView on API 26 and 27, passing every step on to the
 * callback it wraps.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {

    /**
     * Every method calls this without a null check, so it must be set.
     */
    public final ActionMode.Callback wrapped;
    public final TextView textView;

    public ActionModeCallbackWrapper(ActionMode.Callback wrapped, TextView textView) {
        this.wrapped = wrapped;
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning the wrapped result keeps its choice of whether the action mode starts at all.
        return wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        wrapped.onDestroyActionMode(mode);
    }
}
