/*
 * Base for home-screen widget providers. Each subclass builds its RemoteViews per widget id, and
 * this class decides when to rebuild them. Full updates, option changes and updateAll post their
 * work to a Handler instead of building views inside the callback, using WidgetUpdateTask for many
 * ids or DeviceTask for one. Deleted widgets lose their per-widget style and version preferences,
 * and enabling or disabling the provider sends widget status analytics.
 */
package app.popcorn.settings;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RemoteViews;

import app.support2.WidgetUpdater;

import app.widget.WidgetSettingsStore;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    /**
     * Must return the complete views for the widget with this id; it is called once per id on each
     * refresh.
     */
    public abstract RemoteViews createRemoteViews(int i, Context context);

    public final PendingIntent createActionIntent(Context context, String str) {
        // Addressed to the concrete subclass, so the broadcast comes back to that provider with
        // the given action.
        Intent intent = new Intent(context, getClass());
        intent.setAction(str);
        // The request code is always 0, so intents differ only by action, and two calls with the
        // same action yield the same PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, 67108864);
    }

    public final void updateAll(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Covers every widget of this concrete provider class. new Handler() binds to the calling
        // thread's Looper, so this must run on a thread that has one.
        new Handler().post(new WidgetUpdateTask(this, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())), context, appWidgetManager));
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, i, bundle);
        com.bumptech.glide.e_2.r("Popcorn_WidgetBaseProvider", "onAppWidgetOptionsChanged appWidgetId : " + i);
        // Only the widget whose options changed is rebuilt.
        new Handler().post(new DeviceTask(this, context, i));
    }

    @Override
    public final void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        WidgetSettingsStore widgetSettingsStore = new WidgetSettingsStore(context, getClass());
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            int i2 = iArr[i];
            // Uses one editor per deleted id, applied at the end of each pass. keyFor scopes the
            // keys by widget id, so other widgets keep their settings.
            SharedPreferences.Editor editorEdit = widgetSettingsStore.context.getSharedPreferences("preference_widget", 4).edit();
            com.bumptech.glide.e_2.r("Popcorn_WidgetInfoManager", "removeWidgetInfo  provider : " + widgetSettingsStore.providerName + ", id : " + i2);
            editorEdit.remove(widgetSettingsStore.keyFor(i2, "preference_widget.widget_style_alpha"));
            editorEdit.remove(widgetSettingsStore.keyFor(i2, "preference_widget.widget_style_color"));
            editorEdit.remove(widgetSettingsStore.keyFor(i2, "preference_widget.widget_style_dark_mode"));
            editorEdit.remove(widgetSettingsStore.keyFor(i2, "preference_widget.widget_version"));
            editorEdit.apply();
        }
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetUpdater.sendWidgetStatusAnalytics(context);
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetUpdater.sendWidgetStatusAnalytics(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        // Rebuilds exactly the ids the system passes in.
        new Handler().post(new WidgetUpdateTask(this, iArr, context, appWidgetManager));
    }
}
