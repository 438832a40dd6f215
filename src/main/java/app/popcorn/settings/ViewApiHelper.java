/*
 * Static wrappers around platform text and display calls. They build PrecomputedText parameters,
 * create a DisplayCutout from a rect and a list, and set a window's cutout layout mode; noOp and
 * doNothing are empty.
 */
package app.popcorn.settings;

import android.graphics.Rect;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.util.List;

public abstract class ViewApiHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static DisplayCutout createDisplayCutout(Rect rect, List list) {
        return new DisplayCutout(rect, list);
    }

    public static void noOp() {
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded.
        builder.build();
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void doNothing() {
    }
}
