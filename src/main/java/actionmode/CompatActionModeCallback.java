package actionmode;

import android.view.MenuItem;

import menu.ActionMenu;

/**
 * AppCompat's action mode callback: the wrapper hands each call on to a platform callback.
 */
public interface CompatActionModeCallback {
    boolean onCreateActionMode2(CompatActionMode mode, ActionMenu menu);

    boolean onPrepareActionMode2(CompatActionMode mode, ActionMenu menu);

    boolean onActionItemClicked2(CompatActionMode mode, MenuItem item);

    void onDestroyActionMode2(CompatActionMode mode);
}
