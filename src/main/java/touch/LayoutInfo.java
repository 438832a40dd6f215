package touch;

import android.graphics.Rect;

/**
 * A linear layout's orientation (0 horizontal, else vertical) and its bounds in its own
 * coordinates.
 */
public final class LayoutInfo {
    public final int orientation;
    public final Rect bounds;

    public LayoutInfo(int orientation, Rect bounds) {
        this.orientation = orientation;
        this.bounds = bounds;
    }
}
