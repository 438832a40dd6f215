package insets;

import android.view.WindowInsets;

import graphics.InsetValues;

/**
 * Window insets read by type.
 */
public final class InsetsImpl {

    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** typeMask is a WindowInsets.Type mask: 7 the system bars, 32 the gesture areas. */
    public InsetValues getInsets(int typeMask) {
        android.graphics.Insets value = insets.getInsets(typeMask);
        return new InsetValues(value.left, value.top, value.right, value.bottom);
    }
}
