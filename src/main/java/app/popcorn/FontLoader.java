package app.popcorn;

import android.graphics.Typeface;

/**
 * A view part waiting for a downloadable font.
 */
public interface FontLoader {

    /** True when the typeface was taken, so the view must be drawn again. */
    boolean applyTypeface(Typeface typeface);

    void refresh(boolean animate);
}
