package app.widget;

import android.content.Context;

/**
 * The widget style store under the name this package's callers use; see
 * settings.WidgetSettingsStore.
 */
public class WidgetSettingsStore extends settings.WidgetSettingsStore {

    public WidgetSettingsStore(Context context, Class<?> providerClass) {
        super(context, providerClass);
    }
}
