package insets;

import android.view.WindowInsets;

/**
 * The window insets a view is given.
 */
public final class InsetsConsumer {

    public final InsetsImpl impl;

    public InsetsConsumer(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int getBottomInset() {
        return impl.insets.getSystemWindowInsetBottom();
    }
}
