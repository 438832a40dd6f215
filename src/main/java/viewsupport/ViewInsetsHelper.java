package viewsupport;

import android.view.View;

/**
 * Layout direction of a view: 1 for right-to-left.
 */
public final class ViewInsetsHelper {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
