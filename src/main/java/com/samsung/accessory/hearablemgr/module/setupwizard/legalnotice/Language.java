package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice;

import java.util.Locale;

/**
 * The forms of a locale that notice file names are keyed by, from the most to the least specific:
 * "pt_BR", "zh_Hant", "pt".
 */
public class Language {
    private final Locale mLocale;

    public Language(Locale locale) {
        mLocale = locale;
    }

    public String toStringWithCountry() {
        return mLocale.getLanguage() + "_" + mLocale.getCountry();
    }

    public String toStringWithScript() {
        return mLocale.getLanguage() + "_" + mLocale.getScript();
    }

    @Override
    public String toString() {
        return mLocale.getLanguage();
    }
}
