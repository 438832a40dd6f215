/*
 * Refreshes a set of widgets. It first builds RemoteViews for every id, in order, then pushes each
 * one to the AppWidgetManager, paired by position. Because all views are built before any update,
 * an exception while building leaves every widget unchanged. An empty id array does nothing.
 */
package app.popcorn.settings;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;

public final class WidgetUpdateTask implements Runnable {
    public final int[] appWidgetIds;
    public final AppWidgetManager appWidgetManager;
    public final Context context;
    public final BaseWidgetProvider provider;

    public WidgetUpdateTask(BaseWidgetProvider baseWidgetProvider, int[] iArr, Context context, AppWidgetManager appWidgetManager) {
        this.provider = baseWidgetProvider;
        this.appWidgetIds = iArr;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseWidgetProvider baseWidgetProvider = this.provider;
        int[] iArr = this.appWidgetIds;
        Context context = this.context;
        ArrayList arrayList = new ArrayList();
        for (int i : iArr) {
            arrayList.add(baseWidgetProvider.createRemoteViews(i, context));
        }
        // Index i2 pairs each view with the id it was built for.
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            int i3 = iArr[i2];
            RemoteViews remoteViews = (RemoteViews) arrayList.get(i2);
            this.appWidgetManager.updateAppWidget(i3, remoteViews);
        }
    }
}
