package scale;

import android.content.res.Resources;

/**
 * Screen density helpers for values given in dp.
 */
public final class ScaleUtils {

    /** Pixels per dp of the device screen: 1.0 at mdpi, 3.0 at xxhdpi. */
    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
