package layout;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/**
 * Keeps content from stretching over very wide windows: from 600dp on, content is limited to
 * 80 percent of the window's width and centred by its callers (both values a guess: the code
 * names none).
 */
public class CutoutUtil {
    private static final int WIDE_SCREEN_DP = 600;
    private static final float WIDE_CONTENT_RATIO = 0.8f;

    /**
     * Returns the widest the content may be, in pixels, or null when it may use the whole width.
     */
    public static Integer getMaxContentWidth(Configuration configuration) {
        if (configuration.screenWidthDp < WIDE_SCREEN_DP) {
            return null;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (configuration.screenWidthDp * density * WIDE_CONTENT_RATIO);
    }

    /**
     * Caps a width measure spec at the content width, keeping its mode.
     */
    public static int adjustWidthSpec(int widthMeasureSpec, Configuration configuration) {
        Integer maxWidth = getMaxContentWidth(configuration);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (maxWidth == null || size <= maxWidth) {
            return widthMeasureSpec;
        }
        return View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
    }
}
