package app.widget;

import android.view.View;

/**
 * The calibration screen's name for click.Callback: hands a click listener to one view (kind 7 is
 * a text link).
 */
public final class Callback {
    private final click.Callback callback;

    public Callback(int kind, View view) {
        this.callback = new click.Callback(kind, view);
    }

    public final void setListener(View.OnClickListener listener) {
        this.callback.register(listener);
    }
}
