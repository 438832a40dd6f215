/*
 * Holds one widget's style settings as plain mutable fields, along with the integer codes those
 * fields take. Defaults are fully transparent, white, not in dark mode, and the most recent
 * version.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

public class WidgetInfo {
    public static final int WIDGET_OPACITY_DARK_MODE = 100;

    public static final int WIDGET_COLOR_WHITE = 10;
    public static final int WIDGET_COLOR_BLACK = 20;

    public static final int WIDGET_VERSION_ONE_UI_3_0 = 2;
    public static final int WIDGET_VERSION_ONE_UI_4_0 = 3;

    /**
     * Follows the newest version constant, so a new WidgetInfo is created at version 3.
     */
    public static final int WIDGET_RECENT_VERSION = WIDGET_VERSION_ONE_UI_4_0;

    public int alpha = 0;
    public int color = WIDGET_COLOR_WHITE;
    public boolean darkmode = false;
    public int version = WIDGET_RECENT_VERSION;
}
