/*
 * Wraps an android LocaleList behind the LocaleListHolder interface and builds instances from
 * comma-separated language tags, delegating equality, hashing and text to the wrapped list. A
 * shared empty instance is built once at class load and returned for null or empty input.
 */
package app.support;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat sEmptyLocaleList;
    public final LocaleListHolder mImpl;

    static {
        LocaleList localeList = LocaleLists.create();
        sEmptyLocaleList = new LocaleListCompat(new LocaleListWrapper(localeList));
    }

    public LocaleListCompat(LocaleListWrapper impl) {
        this.mImpl = impl;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another LocaleListCompat whose holder is equal; any other type, including
        // a bare LocaleListWrapper, gives false.
        if ((obj instanceof LocaleListCompat) && this.mImpl.equals(((LocaleListCompat) obj).mImpl)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.mImpl.hashCode();
    }

    public final String toString() {
        return this.mImpl.toString();
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags == null || tags.isEmpty()) {
            return sEmptyLocaleList;
        }
        // The -1 limit keeps trailing empty entries, so "en,fr," yields three tags and the last
        // one is parsed from an empty string.
        String[] split = tags.split(",", -1);
        Locale[] locales = new Locale[split.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = LocaleUtils.toLocale(split[i]);
        }
        LocaleList localeList = LocaleLists.create(locales);
        return new LocaleListCompat(new LocaleListWrapper(localeList));
    }
}
