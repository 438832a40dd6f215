/*
 * Holds the shared string keys and intent action names for the app widgets. Preference keys are
 * built by prefixing the preference name, so each resolves to "preference_widget." followed by its
 * suffix. Intent actions share one package-style prefix so that each name is unique.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

public class WidgetConstants {
    // Preference.
    public static final String PREFERENCE_WIDGET = "preference_widget";

    // Keys.
    public static final String WIDGET_STYLE_ALPHA = PREFERENCE_WIDGET + ".widget_style_alpha";
    /**
     * Resolves to "preference_widget.widget_style_color". It pairs with the WIDGET_COLOR_WHITE and
     * WIDGET_COLOR_BLACK codes in WidgetInfo rather than with raw ARGB values.
     */
    public static final String WIDGET_STYLE_COLOR = PREFERENCE_WIDGET + ".widget_style_color";
    public static final String WIDGET_STYLE_DARK_MODE = PREFERENCE_WIDGET + ".widget_style_dark_mode";
    /**
     * Holds a WidgetInfo version code such as WIDGET_VERSION_ONE_UI_3_0 (2) or
     * WIDGET_VERSION_ONE_UI_4_0 (3).
     */
    public static final String WIDGET_VERSION = PREFERENCE_WIDGET + ".widget_version";

    // Intents.
    public static final String WIDGET_ACTION_DISMISS_TOAST = "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST";
    public static final String WIDGET_ACTION_OPEN_AFTER_UNLOCK = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK";
    public static final String WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD";
    public static final String WIDGET_ACTION_START_LAUNCH_ACTIVITY = "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY";
    public static final String WIDGET_ACTION_UPDATE_NOISE_CONTROL = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL";
    public static final String WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1 = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1";
    public static final String WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2 = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2";
    public static final String WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3 = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3";
    public static final String WIDGET_ACTION_UPDATE_BATTERY = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY";
    public static final String WIDGET_ACTION_UPDATE_SPATIAL_AUDIO = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO";
    public static final String WIDGET_ACTION_UPDATE_BLOCK_TOUCHES = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES";
    /**
     * These two strings are written like the action names above but named as sender constants.
     */
    public static final String WIDGET_INTENT_SENDER = "com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER";
    public static final String WIDGET_INTENT_SENDER_ID_FROM_WIDGET = "com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER_ID_FROM_WIDGET";

    /**
     * A matching pair of request and response action strings for service-box remote views.
     */
    public static final String ACTION_REQUEST_SERVICEBOX_REMOTEVIEWS = "com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS";
    public static final String ACTION_RESPONSE_SERVICEBOX_REMOTEVIEWS = "com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS";

    /**
     * Two wallpaper-change actions, one in the android namespace and one in a vendor namespace.
     */
    public static final String ACTION_WALLPAPER_CHANGED = "android.intent.action.WALLPAPER_CHANGED";
    public static final String ACTION_SEC_WALLPAPER_CHANGED = "com.sec.android.intent.action.WALLPAPER_CHANGED";

}
