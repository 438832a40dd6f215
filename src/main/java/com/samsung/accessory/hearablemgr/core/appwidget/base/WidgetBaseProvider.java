/*
 * Base for home-screen widget providers that turns widget lifecycle broadcasts into view
 * refreshes. Subclasses supply getRemoteView, which builds the views for one widget id given an
 * optional action. Every refresh path resolves the target ids, then posts the build-and-push work
 * to a Handler on the calling thread's looper. Deleted widgets have their stored info removed
 * through WidgetInfoManager.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.base;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RemoteViews;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

import java.util.ArrayList;

import seccompat.android.util.Log;

public abstract class WidgetBaseProvider extends AppWidgetProvider {

    protected static final String TAG = "Popcorn_WidgetBaseProvider";

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d(TAG, "onAppWidgetOptionsChanged appWidgetId : " + appWidgetId);
        // A resize or other option change refreshes only the affected widget, with no action.
        updateUI(context, appWidgetId);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetUtil.initSamsungAnalytics(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetUtil.initSamsungAnalytics(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null action means a plain refresh; a non-null action is passed through to
        // getRemoteView so a subclass can vary the view.
        updateUI(context, appWidgetManager, appWidgetIds, null);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The concrete subclass is passed in with each deleted id; an empty array removes nothing.
        WidgetInfoManager widgetInfoManager = new WidgetInfoManager(context, this.getClass());

        for (int appWidgetId : appWidgetIds) {
            widgetInfoManager.removeWidgetInfo(appWidgetId);
        }
    }

    /**
     * Called once per widget id on each refresh, inside the posted Runnable; action may be null.
     */
    protected abstract RemoteViews getRemoteView(Context context, int appWidgetId, String action);

    public void updateUI(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Ids of every instance of this concrete provider class; an empty array makes the posted
        // loops do nothing.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        updateUI(context, appWidgetManager, ids, null);
    }

    public void updateUI(Context context, String action) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        updateUI(context, appWidgetManager, ids, action);
    }

    protected void updateUI(Context context, int appWidgetId) {
        new Handler().post(() -> AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, getRemoteView(context, appWidgetId, null)));
    }

    // Builds all views first, then pushes each one to its widget.
    private void updateUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String action) {
        // The build runs later on this thread's looper rather than inside the caller.
        new Handler().post(() -> {
            ArrayList<RemoteViews> remoteViews = new ArrayList<>();

            for (int appWidgetId : appWidgetIds) {
                remoteViews.add(getRemoteView(context, appWidgetId, action));
            }

            for (int i = 0; i < remoteViews.size(); i++) {
                // Index i pairs each view with the id it was built for, since both follow the same
                // order.
                appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews.get(i));
            }
        });
    }

    protected PendingIntent getPendingIntent(Context context, String action){
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        // Request code 0 is shared, but intents with different actions do not match, so each
        // action gets its own broadcast PendingIntent aimed at this provider; FLAG_IMMUTABLE stops
        // senders from altering it.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
