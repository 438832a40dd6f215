/*
 * ARGB color constants whose leading 0xFF byte makes them fully opaque, giving a near-white and a
 * near-black for each One UI style.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

public class WidgetColor {
    public static final int ONE_UI_2_0_COLOR_WHITE = 0xffFFFFFF;
    public static final int ONE_UI_2_0_COLOR_BLACK = 0xFF000000;
    public static final int ONE_UI_3_0_COLOR_WHITE = 0xFFFAFAFA;
    public static final int ONE_UI_3_0_COLOR_BLACK = 0xFF010101;
    public static final int ONE_UI_4_0_COLOR_WHITE = 0xFFFCFCFC;
    public static final int ONE_UI_4_0_COLOR_BLACK = 0xFF272727;
}
