package helper;

import android.view.View;

/**
 * Small helper keyed by kind; kind 7 wraps a view and hands it its click listener.
 */
public final class Callback {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void setListener(View.OnClickListener listener) {
        ((View) this.target).setOnClickListener(listener);
    }
}
