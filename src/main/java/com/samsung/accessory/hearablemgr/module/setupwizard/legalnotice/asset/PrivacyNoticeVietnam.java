/*
 * Vietnam privacy notice stored under "P10". It offers English and Vietnamese files and defaults
 * to the English one.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrivacyNoticeVietnam extends AssetNotice {
    protected static final String PATH = "P10";

    /**
     * Static, so it is already filled when the AssetNotice constructor calls getAssetFilename(). A
     * locale resolves only if one of its Language forms equals "en" or "vi" exactly; otherwise the
     * English default is used.
     */
    protected static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();
    static {
        MAP_LANGUAGE_TO_FILENAME.put("en", "[Vietnam] Galaxy Wearable Privacy Notice (VNPDPD)_B2C_P10.03.01_US_Eng.txt");
        MAP_LANGUAGE_TO_FILENAME.put("vi", "[Vietnam] Galaxy Wearable Privacy Notice (VNPDPD)_B2C_P10.03.01_Vietnamese.txt");
    }

    public PrivacyNoticeVietnam(Locale[] locales) {
        super(PATH, locales);
    }

    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[Vietnam] Galaxy Wearable Privacy Notice (VNPDPD)_B2C_P10.03.01_US_Eng.txt";
    }
}
