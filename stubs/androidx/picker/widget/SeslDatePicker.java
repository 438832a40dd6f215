package androidx.picker.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Stand-in for Samsung's SESL date picker (not served): a month header (W) over a calendar area
 * (U), with buttons for the previous (i0) and next (j0) month. The members keep the shrunk names
 * the app's picker handlers use: t is the month shown and q the one shown before, x the view
 * (0 calendar, 1 month/day/year), O the month's position among P, and n0/o0 fade the calendar in
 * and out when the view changes.
 */
public class SeslDatePicker extends LinearLayout {
    public final Context h;
    public final Calendar t = Calendar.getInstance();
    public final Calendar q = Calendar.getInstance();
    public final TextView W;
    public final View U;
    public final ImageButton i0;
    public final ImageButton j0;
    public final ObjectAnimator n0;
    public final ObjectAnimator o0;
    public int x;
    public int O;
    public int P = 1;

    public SeslDatePicker(Context context) {
        super(context);
        this.h = context;
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        i0 = new ImageButton(context);
        i0.setImageResource(android.R.drawable.ic_media_previous);
        W = new TextView(context);
        j0 = new ImageButton(context);
        j0.setImageResource(android.R.drawable.ic_media_next);
        header.addView(i0);
        header.addView(W);
        header.addView(j0);
        U = new View(context);
        addView(header);
        addView(U);
        n0 = ObjectAnimator.ofFloat(U, "alpha", 0f, 1f);
        o0 = ObjectAnimator.ofFloat(U, "alpha", 1f, 0f);
    }

    public int getMinYear() {
        return 1902;
    }

    public int getMaxYear() {
        return 2100;
    }

    public void setCurrentViewType(int viewType) {
        this.x = viewType;
    }

    /**
     * Stops the repeating month change of a held month button; the stand-in has none running.
     */
    public void l() {
    }

    /** The month and year of the given date, as the header shows it. */
    public static String b(SeslDatePicker picker, Calendar calendar) {
        return DateUtils.formatDateTime(picker.h, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** Dims or lights the previous-month button. */
    public static void d(SeslDatePicker picker, float alpha, boolean enabled) {
        picker.i0.setAlpha(alpha);
        picker.i0.setEnabled(enabled);
    }

    /** Dims or lights the next-month button. */
    public static void a(SeslDatePicker picker, float alpha, boolean enabled) {
        picker.j0.setAlpha(alpha);
        picker.j0.setEnabled(enabled);
    }
}
