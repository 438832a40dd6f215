package accessibility;

import android.view.View;

/**
 * Part of the SESL date picker stand-in: the view the picker's month buttons name as what they
 * label for accessibility. The stand-in's calendar has none, so the buttons keep their labels.
 */
public final class LabelHelper {
    public static int getLabelForId() {
        return View.NO_ID;
    }
}
