package androidx.appcompat.widget;

import android.view.View;

/**
 * Tooltip handler for views below API 26. The popup itself, with its long-press and hover hooks,
 * comes from the library's TooltipCompat; this class keeps the pending and active handler that
 * the app's own code checks before it clears or hides a tooltip.
 */
public class j5_2 {

    /** True while a tooltip was opened from touch rather than hover. */
    public static boolean A;
    /** Handler waiting to show its tooltip. */
    public static j5_2 x;
    /** Handler whose tooltip is showing. */
    public static j5_2 y;

    public final View g;
    public final CharSequence h;

    public j5_2(View anchor, CharSequence tooltipText) {
        g = anchor;
        h = tooltipText;
        TooltipCompat.setTooltipText(anchor, tooltipText);
        y = this;
    }

    public static void b(j5_2 handler) {
        x = handler;
    }

    /** Hides this handler's tooltip; the anchor keeps its text, so it can show again. */
    public void a() {
        if (y == this) {
            y = null;
        }
        if (x == this) {
            x = null;
        }
    }
}
