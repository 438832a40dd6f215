/*
 * Gives AssetNotice the "EULA" key, the device's languages in preference order and a fixed file
 * name, so no caller has to pass locales.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms;

import android.os.LocaleList;

import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.AssetNotice;

import java.util.Locale;

/**
 * The end user licence agreement, read from the assets in the user's languages.
 */
public class EulaNotice extends AssetNotice {
    protected static final String PATH = "EULA";

    public EulaNotice() {
        // getLocales must be static because nothing on the instance can run before super()
        // returns.
        super(PATH, getLocales());
    }

    /**
     * Copies LocaleList.getDefault() into an array in the same order, so the user's first language
     * stays first; an empty list would give an empty array.
     */
    private static Locale[] getLocales() {
        LocaleList localeList = LocaleList.getDefault();
        Locale[] locales = new Locale[localeList.size()];
        for (int i = 0; i < localeList.size(); i++) {
            locales[i] = localeList.get(i);
        }
        return locales;
    }

    @Override
    public String getDefaultAssetFilename() {
        return "EULA_01.00.00.txt";
    }
}
