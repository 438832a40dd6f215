/*
 * A FrameLayout whose width measure spec is rewritten by CutoutUtil.adjustWidthSpec from the
 * current configuration before the normal measure; the height spec passes through unchanged.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import layout.CutoutUtil;

public class ResponsiveWidthLayout extends FrameLayout {
    public ResponsiveWidthLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(CutoutUtil.adjustWidthSpec(widthMeasureSpec, getResources().getConfiguration()), heightMeasureSpec);
    }
}
