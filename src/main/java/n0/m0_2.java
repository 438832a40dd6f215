package n0;

import android.view.View;

/**
 * View state checks.
 */
public final class m0_2 {

    /** True while the view is attached to a window. */
    public static boolean b(View view) {
        return view.isAttachedToWindow();
    }
}
