package views;

import android.view.View;

/**
 * Part of the SESL date picker stand-in: points a view's accessibility label at another view.
 */
public final class ViewUtils {
    public static void setLabelFor(View view, int labeledId) {
        view.setLabelFor(labeledId);
    }
}
