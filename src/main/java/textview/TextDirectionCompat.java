package textview;

import android.widget.TextView;

import java.util.Locale;

/**
 * The direction settings of a TextView.
 */
public final class TextDirectionCompat {

    public static Locale getTextContent(TextView textView) {
        return textView.getTextLocale();
    }

    /** 1 for right-to-left layout. */
    public static int getLayoutDirection(TextView textView) {
        return textView.getLayoutDirection();
    }

    /** A View.TEXT_DIRECTION_* value. */
    public static int getTextDirectionFlag(TextView textView) {
        return textView.getTextDirection();
    }
}
