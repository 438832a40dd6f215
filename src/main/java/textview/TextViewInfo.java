/*
 * Each method returns the TextView's current setting unchanged: its break strategy or its
 * hyphenation frequency constant.
 */
package textview;

import android.widget.TextView;

/**
 * Line-break settings of a TextView.
 */
public final class TextViewInfo {

    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
