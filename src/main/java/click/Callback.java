package click;

import android.view.View;

/**
 * Hands a click listener to one view. register and attach do the same; the kind only tells the
 * callers apart.
 */
public final class Callback {
    public final int kind;
    public final View view;

    public Callback(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public final void register(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public final void attach(View.OnClickListener listener) {
        register(listener);
    }
}
