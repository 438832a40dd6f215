/*
 * Builds the privacy notice for the device's region, passing the system locale list so the notice
 * can pick its language file. Country checks run in a fixed order and the first match wins, so a
 * GDPR country gets the EU notice before any later check is tried. Any country matching none of
 * the checks gets the global notice.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNotice;

import java.util.Locale;

public class PrivacyNotice {
    public static LegalNotice create() {
        String country = Util.getCountryIso();
        Locale[] locales = getLocaleList();

        if (Util.isGDPRCountry(country)) {
            return new PrivacyNoticeEu(locales); // EU
        }
        else if (Util.isUSA(country)) {
            return new PrivacyNoticeUs(locales); // USA
        }
        else if (Util.isKorea(country)) {
            return new PrivacyNoticeKorea(locales); // Korea
        }
        else if (Util.isChina(country)) {
            return new PrivacyNoticeChina(locales); // China
        }
        else if (Util.isBrazil(country)) {
            return new PrivacyNoticeBrazil(locales); // Brazil
        }
        else if (Util.isTurkey(country)) {
            return new PrivacyNoticeTurkey(locales); // Turkey
        }
        else if (Util.isVietnam(country)) {
            return new PrivacyNoticeVietnam(locales); // Vietnam
        }
        else {
            return new PrivacyNoticeGlobal(locales); // Global
        }
    }

    /**
     * From API 24 (N) on, this returns every configured locale in preference order. Older versions
     * expose only the single configuration locale.
     */
    protected static Locale[] getLocaleList() {
        Locale[] locales;
        Configuration configuration = Application.getContext().getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList =  configuration.getLocales();
            locales = new Locale[localeList.size()];
            for (int i = 0; i < localeList.size(); i++) {
                locales[i] =  localeList.get(i);
            }
        }
        else {
            locales = new Locale[]{ configuration.locale };
        }
        return locales;
    }
}
