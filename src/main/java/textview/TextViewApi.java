/*
 * Each method makes one platform call on its argument and returns the result unchanged.
 */
package textview;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/**
 * TextView calls of API 28 and up.
 */
public final class TextViewApi {

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void setFirstBaselineToTop(TextView textView, int px) {
        // Sets the distance from the view's top to the first line's baseline, in pixels.
        textView.setFirstBaselineToTopHeight(px);
    }

    /** The locale's digits, zero first. */
    public static String[] toStringArray(DecimalFormatSymbols symbols) {
        // The array has ten entries, one for each digit.
        return symbols.getDigitStrings();
    }
}
