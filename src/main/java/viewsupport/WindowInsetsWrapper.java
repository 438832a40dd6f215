/*
 * Wraps platform WindowInsets for inset listeners: the left, top and right system window insets
 * are read straight from it, and source reads insets by type mask.
 */
package viewsupport;

import android.view.WindowInsets;

/**
 * Window insets handed to an inset listener.
 */
public final class WindowInsetsWrapper {

    public final WindowInsets insets;
    public final InsetsSource source;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
        this.source = new InsetsSource(insets);
    }

    public int getSystemWindowInsetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return insets.getSystemWindowInsetRight();
    }

    /**
     * Two wrappers are equal when their wrapped insets are equal, in step with hashCode below.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsWrapper && insets.equals(((WindowInsetsWrapper) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
