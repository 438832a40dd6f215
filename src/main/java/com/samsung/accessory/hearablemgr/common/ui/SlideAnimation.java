/*
 * Each frame computes a height between the two stored values and writes it into the view's layout
 * params, and setting them again requests a new layout.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view's height from one value to another as the animation runs.
 */
public class SlideAnimation extends Animation {
    private final View mView;
    private final int mFromHeight;
    private final int mToHeight;

    public SlideAnimation(View view, int fromHeight, int toHeight) {
        mView = view;
        mFromHeight = fromHeight;
        mToHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // At interpolatedTime 0.25, going from 0 to 200, this gives 50; the int cast truncates any
        // fraction.
        params.height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
        mView.setLayoutParams(params);
    }

    /**
     * True tells the framework that the view's size changes.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
