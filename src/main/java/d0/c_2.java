package d0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookup used by the cover widget views, resolved against the context's theme.
 */
public final class c_2 {

    private c_2() {
    }

    public static int a(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
