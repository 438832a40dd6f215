package popcorn.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The analytics status helpers of PopcornUtil, which it inherits, with the drawable lookup the
 * widgets and diagnostics use.
 */
public abstract class PopcornHelper extends PopcornUtil {

    /** The drawable in the context's own theme. */
    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
