/*
 * Sets a view's background drawable through one static call.
 */
package viewsupport;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background drawable.
 */
public final class ViewBackgroundSupport {
    /**
     * Private, so no instance can be made from outside.
     */
    private ViewBackgroundSupport() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
