package f8;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

import popcorn.util.PopcornUtil;

/**
 * A screen's action bar under its shrunk name, as the search screen sets it up around the search
 * field its toolbar holds (h0 drops the title, f0 the up arrow, g0 the home icon, d0 sets the
 * background). b0 is the analytics event call that was placed in the same class.
 */
public final class a_2 {
    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public static void b0(String eventId, String screenId, Long value, String detail) {
        PopcornUtil.sendEvent2(eventId, screenId, value, detail);
    }

    public void h0() {
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public void f0(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }

    public void g0() {
        actionBar.setDisplayShowHomeEnabled(false);
    }

    public void d0(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}
