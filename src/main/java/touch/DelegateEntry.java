/*
 * Pairs a child with its TouchArea, so the step can wait in a queue and later be replayed against
 * a builder.
 */
package touch;

import android.view.View;

import touchcallback.TouchDelegateCallback;

/**
 * A child and the area its touches extend to.
 */
public final class DelegateEntry implements TouchDelegateCallback {
    public final View view;
    public final TouchArea area;

    public DelegateEntry(View view, TouchArea area) {
        this.view = view;
        this.area = area;
    }

    @Override
    public final void apply(TouchDelegateBuilder builder) {
        // Calls add, which grows the child's bounds by the area's margins.
        builder.add(view, area);
    }
}
