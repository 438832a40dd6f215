/*
 * A FrameLayout that clips its children to a rectangle with all four corners rounded by 26dp. Each
 * dispatchDraw rebuilds the clip path from the canvas size, reusing the path and rect fields
 * across frames.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();

    public RoundedCornerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup
    public final void dispatchDraw(Canvas canvas) {
        float applyDimension = TypedValue.applyDimension(1, 26.0f, getContext().getResources().getDisplayMetrics());
        Path path = this.clipPath;
        path.reset();
        RectF rectF = this.bounds;
        rectF.set(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // The same radius is used for x and y, which gives circular corners; at density 3.0 the
        // radius is 78 pixels.
        path.addRoundRect(rectF, applyDimension, applyDimension, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
