package settings;

import android.content.Context;

import androidx.picker.widget.l_2;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfoManager;

/**
 * The widget style store as the widget providers and the widget settings screen use it: the same
 * preferences as WidgetInfoManager, handed out as l_2 (a background alpha, b colour, d dark-mode
 * matching).
 */
public class WidgetSettingsStore extends WidgetInfoManager {

    public WidgetSettingsStore(Context context, Class<?> providerClass) {
        super(context, providerClass);
    }

    public l_2 load(int widgetId) {
        WidgetInfo widgetInfo = getWidgetInfo(widgetId);
        l_2 settings = new l_2();
        settings.a = widgetInfo.alpha;
        settings.b = widgetInfo.color;
        settings.d = widgetInfo.darkmode;
        return settings;
    }

    public l_2 getSettings(int widgetId) {
        return load(widgetId);
    }

    public void save(int widgetId, l_2 settings) {
        WidgetInfo widgetInfo = getWidgetInfo(widgetId);
        widgetInfo.alpha = settings.a;
        widgetInfo.color = settings.b;
        widgetInfo.darkmode = settings.d;
        setWidgetInfo(widgetId, widgetInfo);
    }
}
