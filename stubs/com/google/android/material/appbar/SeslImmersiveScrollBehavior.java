package com.google.android.material.appbar;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for the immersive scroll behaviour of Samsung's SESL material fork, which is not
 * served: the app bar's scroll behaviour with the state the fork's handlers read. Immersive mode
 * is never on, so the bar scrolls like a plain material app bar.
 */
public class SeslImmersiveScrollBehavior extends AppBarLayout.Behavior {

    public sesl.material.AppBarLayout D;
    public CoordinatorLayout E;
    public int b0;
    public ValueAnimator c0;
    public boolean Z;

    /** True while immersive scrolling is on. */
    public boolean S() {
        return false;
    }

    /** Hides the system bars in immersive mode; nothing to do outside it. */
    public void O() {
    }

    /** Updates the bar's insets in immersive mode; nothing to do outside it. */
    public void a0() {
    }

    /** Whether the bar may lift; outside immersive mode it always may. */
    public boolean t() {
        return true;
    }
}
