/*
 * Saves, loads and clears the four style values of each placed widget (alpha, colour, dark-mode
 * flag and version) in one private preferences file. getWidgetInfo reads each value on its own, so
 * a widget that was never saved, or was saved only in part, gets the initial field values of a new
 * WidgetInfo for whatever is missing. setWidgetInfo and removeWidgetInfo change all four keys in
 * one editor, so they are written together.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

import seccompat.android.util.Log;

/**
 * Keeps each placed widget's style (background alpha and colour, dark-mode matching, version) in
 * the widget preferences, under keys made of the provider's name and the widget id so that
 * widget types and instances never share a setting.
 */
public class WidgetInfoManager {
    private static final String TAG = "Popcorn_WidgetInfoManager";

    public final Context context;
    public final String providerName;

    public WidgetInfoManager(Context context, Class<?> providerClass) {
        this.context = context;
        // Only the simple class name goes into the keys, without its package.
        this.providerName = providerClass.getSimpleName();
    }

    /**
     * Key name first, then provider, then id; for example keyFor(7, "k") gives "k.<provider simple
     * name>.7".
     */
    public String keyFor(int widgetId, String key) {
        return key + "." + providerName + "." + widgetId;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(WidgetConstants.PREFERENCE_WIDGET, Context.MODE_PRIVATE);
    }

    /**
     * A widget never saved gets the defaults of a new WidgetInfo.
     */
    public WidgetInfo getWidgetInfo(int widgetId) {
        // This separate instance supplies the fallback for each key that has no saved value.
        WidgetInfo defaults = new WidgetInfo();
        SharedPreferences preferences = preferences();
        WidgetInfo widgetInfo = new WidgetInfo();
        widgetInfo.alpha = preferences.getInt(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_ALPHA), defaults.alpha);
        widgetInfo.color = preferences.getInt(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_COLOR), defaults.color);
        widgetInfo.darkmode = preferences.getBoolean(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_DARK_MODE), defaults.darkmode);
        widgetInfo.version = preferences.getInt(keyFor(widgetId, WidgetConstants.WIDGET_VERSION), defaults.version);
        return widgetInfo;
    }

    /**
     * apply() changes the in-memory preferences at once and writes to disk later, so a
     * getWidgetInfo right after this already sees the new values.
     */
    public void setWidgetInfo(int widgetId, WidgetInfo widgetInfo) {
        Log.d(TAG, "setWidgetInfo provider : " + providerName + ", id : " + widgetId);
        preferences().edit()
                .putInt(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_ALPHA), widgetInfo.alpha)
                .putInt(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_COLOR), widgetInfo.color)
                .putBoolean(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_DARK_MODE), widgetInfo.darkmode)
                .putInt(keyFor(widgetId, WidgetConstants.WIDGET_VERSION), widgetInfo.version)
                .apply();
    }

    /**
     * Once these keys are gone, getWidgetInfo for this id returns a new WidgetInfo's defaults
     * again.
     */
    public void removeWidgetInfo(int widgetId) {
        Log.d(TAG, "removeWidgetInfo provider : " + providerName + ", id : " + widgetId);
        preferences().edit()
                .remove(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_ALPHA))
                .remove(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_COLOR))
                .remove(keyFor(widgetId, WidgetConstants.WIDGET_STYLE_DARK_MODE))
                .remove(keyFor(widgetId, WidgetConstants.WIDGET_VERSION))
                .apply();
    }
}
