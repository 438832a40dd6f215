/*
 * A NestedScrollView that allows over-scroll in every case (mode 0). Before measuring, it lets
 * CutoutUtil.adjustWidthSpec rewrite the width measure spec from the current configuration; the
 * height spec passes through unchanged.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import layout.CutoutUtil;

public class ResponsiveNestedScrollView extends NestedScrollView {
    public ResponsiveNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOverScrollMode(0);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(CutoutUtil.adjustWidthSpec(widthMeasureSpec, getResources().getConfiguration()), heightMeasureSpec);
    }
}
