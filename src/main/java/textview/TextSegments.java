package textview;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/**
 * Number formatting symbols of a locale.
 */
public final class TextSegments {

    public static DecimalFormatSymbols toSegments(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
