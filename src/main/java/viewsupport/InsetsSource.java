package viewsupport;

import android.view.WindowInsets;

import graphics.InsetsPair;

/**
 * The window insets a view received, read by inset type.
 */
public final class InsetsSource {

    private final WindowInsets insets;

    public InsetsSource(WindowInsets insets) {
        this.insets = insets;
    }

    /** typeMask is a WindowInsets.Type mask, such as 7 for the system bars. */
    public InsetsPair getInsets(int typeMask) {
        android.graphics.Insets value = insets.getInsets(typeMask);
        return new InsetsPair(value.left, value.top, value.right, value.bottom);
    }
}
