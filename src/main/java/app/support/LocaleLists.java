package app.support;

import android.os.LocaleList;
import java.util.Locale;

/**
 * Makes the platform's locale lists; no locales give the empty list.
 */
public final class LocaleLists {
    private LocaleLists() {
    }

    public static LocaleList create(Locale... locales) {
        return new LocaleList(locales);
    }
}
