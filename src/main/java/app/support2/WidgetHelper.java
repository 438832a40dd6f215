package app.support2;

import android.content.Context;

/**
 * Widget work tied to the earbuds' connection.
 */
public final class WidgetHelper {
    /**
     * On phones without a widget host service, the widgets only learn of a new connection from
     * here, so all of them are redrawn.
     */
    public static void onDeviceConnected(Context context) {
        com.bumptech.glide.e_2.r("Popcorn_WidgetManager", "onDeviceConnected()");
        WidgetUpdater.updateAllWidgets(context);
    }
}
