package i4;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * One snackbar message. Its key, m, is what the snackbar queue knows it by.
 */
public final class l_2 {

    public final Snackbar m;

    private l_2(Snackbar snackbar) {
        m = snackbar;
    }

    /** Makes a snackbar on the view's screen; duration is a Snackbar length such as -1 (short). */
    public static l_2 f(View view, CharSequence text, int duration) {
        return new l_2(Snackbar.make(view, text, duration));
    }

    public void g() {
        m.show();
    }

    /** Dismisses it; event is the dismiss reason, such as 3 for "replaced by another". */
    public void a(int event) {
        m.dismiss();
    }
}
