package sesl.material;

import android.view.View;

/**
 * Stand-in for the bottom sheet behaviour of Samsung's SESL material fork, which is not served:
 * the material behaviour with the inset settings the fork opens to the app. v is the top inset,
 * u the bottom inset taken into the padding, l the gesture inset; n, o, p take the bottom, left
 * and right insets into the padding, r, s, t into the margins.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    public int v;
    public int u;
    public int l;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean r;
    public boolean s;
    public boolean t;

    /** Lays the sheet out again at its current state after the insets changed. */
    public void I() {
        setState(getState());
    }
}
