package androidx.appcompat.widget;

import android.view.View;

/**
 * Tooltip setter for API 26 and up, where the platform View shows tooltips itself.
 */
public final class g5_2 {

    public static void a(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
