/*
 * Compares locales for practical sameness and parses language tags; isSameLocale requires the same
 * language, then rejects pseudo-locales and compares the likely script through ICU, falling back
 * to the country.
 */
package app.support;

import java.util.Locale;

import android.icu.util.ULocale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static boolean isSameLocale(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        }
        if (!locale.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        boolean noPseudoLocale = true;
        // Example: en-XA against en-US shares the language, but en-XA matches a pseudo-locale, so
        // the method returns false.
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(locale) || pseudoLocale.equals(locale2)) {
                noPseudoLocale = false;
                break;
            }
        }
        if (noPseudoLocale) {
            // Example: zh-CN and zh-TW get the likely scripts Hans and Hant, so false; en-US and
            // en-GB both get Latn, so true.
            String script = ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
            if (script.isEmpty()) {
                String country = locale.getCountry();
                if (!country.isEmpty()) {
                    return country.equals(locale2.getCountry());
                }
            } else {
                return script.equals(ULocale.addLikelySubtags(ULocale.forLocale(locale2)).getScript());
            }
        }
        // With no likely script and no country on the first locale, this returns true.
        return noPseudoLocale;
    }

    public static Locale toLocale(String str) {
        return Locale.forLanguageTag(str);
    }
}
