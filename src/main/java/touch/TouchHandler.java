package touch;

import android.view.MotionEvent;
import android.view.View;

import app.settings.SettingItemsAdapter;

/**
 * Touches on the rows of the search results; kind 3 is the show-more row of a settings card,
 * where a touch hides the keyboard and then lets the tap go on to the row.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public TouchHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((SettingItemsAdapter) owner).callbacks.onTouchHideKeyboard();
        return false;
    }
}
