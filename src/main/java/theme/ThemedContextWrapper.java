package theme;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context that loads resources in the given theme and configuration.
 */
public class ThemedContextWrapper extends ContextThemeWrapper {

    public ThemedContextWrapper(Context context, Resources.Theme theme) {
        super(context, theme);
    }

    public void applyConfiguration(Configuration configuration) {
        applyOverrideConfiguration(configuration);
    }
}
