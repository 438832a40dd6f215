package textview;

import android.widget.TextView;

/**
 * Whether a TextView adds the font's extra top and bottom space.
 */
public final class FontPaddingCompat {

    public static boolean isIncludeFontPadding(TextView textView) {
        return textView.getIncludeFontPadding();
    }
}
