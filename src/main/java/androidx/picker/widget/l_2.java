package androidx.picker.widget;

/**
 * Style of one home-screen widget: a background transparency, b colour, d whether it follows
 * dark mode.
 */
public class l_2 {

    public int a;
    public int b;
    public boolean d;
}
