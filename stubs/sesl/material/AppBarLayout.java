package sesl.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.appbar.SeslImmersiveScrollBehavior;

import graphics.InsetsPair;
import viewsupport.WindowInsetsWrapper;

/**
 * Stand-in for the app bar of Samsung's SESL material fork, which is not served: the material app
 * bar with the inset and immersive-scroll state the fork keeps.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    /** Inset type mask of the fork's system bars. */
    public static int U = 7;
    /** Last tappable-element and system-bar insets seen. */
    public InsetsPair S;
    public InsetsPair T;
    /** Window insets last applied, or null when the bar does not fit system windows. */
    public WindowInsetsWrapper m;
    /** Drawable painted behind the status bar, if any. */
    public Object x;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The immersive scroll behaviour the bar is laid out with, or null. */
    public static SeslImmersiveScrollBehavior a(AppBarLayout appBarLayout) {
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        if (params instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) {
            Object behavior = ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof SeslImmersiveScrollBehavior) {
                return (SeslImmersiveScrollBehavior) behavior;
            }
        }
        return null;
    }

    public int getTopInset() {
        return m != null ? m.getSystemWindowInsetTop() : 0;
    }

    /** Height kept visible when the bar is collapsed. */
    public int g() {
        return getMinimumHeight();
    }

    public int getUpNestedPreScrollRange() {
        return getTotalScrollRange();
    }

    /** Whether the bar may lift above the content. */
    public void f(boolean lift) {
        setLiftable(lift);
    }
}
