/*
 * Reports whether a view's resolved layout direction is right to left.
 */
package ui;

import android.view.View;

/**
 * Layout direction checks.
 */
public final class LayoutUtils {

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
