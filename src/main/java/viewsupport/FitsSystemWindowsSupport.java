package viewsupport;

import android.view.View;

/**
 * Whether a view lays itself out inside the system bars.
 */
public final class FitsSystemWindowsSupport {

    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
