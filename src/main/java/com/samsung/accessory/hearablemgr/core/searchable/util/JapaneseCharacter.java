package com.samsung.accessory.hearablemgr.core.searchable.util;

import java.util.Locale;

/**
 * Language checks of search and the settings menu: a Japanese query typed in hiragana is also
 * matched in katakana, and the menu picks its separators by the display language.
 */
public final class JapaneseCharacter {
    /** Distance from a hiragana letter to the katakana letter for the same sound. */
    private static final int KATAKANA_OFFSET = 0x30A1 - 0x3041;

    private JapaneseCharacter() {
    }

    /** True when the text holds at least one hiragana letter. */
    public static boolean isHiraganaLanguage(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isHiragana(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Turns each hiragana letter into its katakana letter and leaves the rest as it is. */
    public static String convertHiraganaToKatakana(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(isHiragana(c) ? (char) (c + KATAKANA_OFFSET) : c);
        }
        return sb.toString();
    }

    /** Japanese, or Chinese as written in mainland China. */
    public static boolean isJapaneseOrChineseLanguage() {
        Locale locale = Locale.getDefault();
        return "ja".equals(locale.getLanguage())
                || ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry()));
    }

    public static boolean isEnglishLanguage() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    private static boolean isHiragana(char c) {
        return c >= 0x3041 && c <= 0x3096;
    }
}
