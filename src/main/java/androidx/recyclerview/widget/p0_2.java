package androidx.recyclerview.widget;

/**
 * A view's own padding kept aside (start a, top b, end c, bottom d), so window insets can be added
 * to it again each time they change instead of piling up.
 */
public final class p0_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public p0_2(int start, int top, int end, int bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}
