package widgetupdate;

import android.content.Context;

import app.support2.WidgetUpdater;

/**
 * Redraws every widget a while after a change they depend on settled: kind 0 after the wallpaper
 * changed, kind 1 after a bond state changed.
 */
public final class DelayedWidgetUpdate implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedWidgetUpdate(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        com.bumptech.glide.e_2.r("Popcorn_WidgetManager", "DelayedWidgetUpdate.run() : " + kind);
        WidgetUpdater.updateAllWidgets(context);
    }
}
