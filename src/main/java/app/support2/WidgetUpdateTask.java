/*
 * Timer task that, when run, records its widget class in the shared pending-update map with a null
 * value. It then asks that provider to refresh by sending an APPWIDGET_UPDATE service action from
 * the application instance.
 */
package app.support2;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import feature.PopcornUtil;

import java.util.TimerTask;

public final class WidgetUpdateTask extends TimerTask {
    public final String tag;
    public final Class widgetClass;

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Log.d("Popcorn_WidgetActionUpdateTimer", "run() " + this.tag);
        WidgetUpdateState.pendingUpdates.put(this.widgetClass, null);
        PopcornUtil.sendServiceAction(Application.instance, this.widgetClass, "android.appwidget.action.APPWIDGET_UPDATE");
    }

    public WidgetUpdateTask(Class cls) {
        super();
        // The tag is always null from this constructor, so the run log shows null.
        this.tag = null;
        this.widgetClass = cls;
    }
}
