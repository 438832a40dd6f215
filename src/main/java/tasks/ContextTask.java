package tasks;

import android.content.Context;

import app.support2.WidgetUpdater;

/**
 * Work posted for a context; kind 2 brings the home-screen widgets up to date once the screen
 * that changed their settings is set up.
 */
public final class ContextTask implements Runnable {

    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            WidgetUpdater.updateAllWidgets(context);
        }
    }
}
