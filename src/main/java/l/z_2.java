package l;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a menu in a pop-up anchored to view f.
 */
public class z_2 {

    public View f;
    public PopupWindow popup;

    /** True while the pop-up is showing. */
    public boolean b() {
        return popup != null && popup.isShowing();
    }

    /** Shows the pop-up under the anchor; the flags are the anchor's horizontal and vertical offsets in use. */
    public void d(boolean useOffsets, boolean showTitle) {
        if (popup != null && f != null) {
            popup.showAsDropDown(f);
        }
    }
}
