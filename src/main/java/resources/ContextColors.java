package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookup for the widget settings screens, resolved against the context's theme.
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
