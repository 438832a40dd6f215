package androidx.appcompat.widget;

/**
 * Presenter of an action menu: its menu (i), the overflow button view (n), the overflow pop-up
 * showing (z) and the one waiting to be opened (B).
 */
public class p_2 {

    public l.m_2 i;
    public Object n;
    public i_2 z;
    public Object B;

    /** Opens the overflow menu if it is ready; true when it shows. */
    public boolean n() {
        if (z != null && !z.b()) {
            z.d(true, true);
        }
        return z != null && z.b();
    }
}
