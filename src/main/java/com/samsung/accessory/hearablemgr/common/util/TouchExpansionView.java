package com.samsung.accessory.hearablemgr.common.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small icon easier to hit: once laid out, its parent forwards touches from a larger area
 * around the icon to it.
 */
public class TouchExpansionView {
    private static final int EXPAND_DP = 12;

    private final View mView;

    public TouchExpansionView(View view) {
        mView = view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        final View parent = (View) mView.getParent();
        if (parent == null) {
            return;
        }
        // Bounds are only known after layout, so the delegate is installed from the parent's queue.
        parent.post(new Runnable() {
            @Override
            public void run() {
                int expand = (int) (EXPAND_DP * mView.getResources().getDisplayMetrics().density);
                Rect rect = new Rect();
                mView.getHitRect(rect);
                rect.inset(-expand, -expand);
                parent.setTouchDelegate(new TouchDelegate(rect, mView));
            }
        });
    }
}
