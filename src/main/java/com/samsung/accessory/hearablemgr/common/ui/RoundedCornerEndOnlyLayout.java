/*
 * A FrameLayout that clips its children to a rectangle with 26dp rounded corners on the end side
 * only. Each dispatchDraw rebuilds the clip path in fields reused across frames and picks the
 * corner radii from the current layout direction. It then clips the canvas and draws the children
 * inside that shape.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerEndOnlyLayout extends FrameLayout {
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();
    /**
     * Radii for Path.addRoundRect, as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    public final float[] radii = new float[8];

    public RoundedCornerEndOnlyLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup
    public final void dispatchDraw(Canvas canvas) {
        // Converts 26dp to pixels (unit 1 is dip); at density 2.0 this is 52 pixels.
        float applyDimension = TypedValue.applyDimension(1, 26.0f, getContext().getResources().getDisplayMetrics());
        Path path = this.clipPath;
        // The path is reset so the previous frame's shape is not added to again.
        path.reset();
        RectF rectF = this.bounds;
        // The bounds come from the canvas size, not from the view's measured size.
        rectF.set(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // Round only the corners on the end side of the layout direction
        if (getLayoutDirection() == 1) {
            // In right-to-left layouts the end is the left side, so top-left and bottom-left are
            // rounded.
            float[] cornerRadii = this.radii;
            cornerRadii[0] = applyDimension;
            cornerRadii[1] = applyDimension;
            cornerRadii[2] = 0.0f;
            cornerRadii[3] = 0.0f;
            cornerRadii[4] = 0.0f;
            cornerRadii[5] = 0.0f;
            cornerRadii[6] = applyDimension;
            cornerRadii[7] = applyDimension;
        } else {
            // In left-to-right layouts top-right and bottom-right are rounded.
            float[] cornerRadii = this.radii;
            cornerRadii[0] = 0.0f;
            cornerRadii[1] = 0.0f;
            cornerRadii[2] = applyDimension;
            cornerRadii[3] = applyDimension;
            cornerRadii[4] = applyDimension;
            cornerRadii[5] = applyDimension;
            cornerRadii[6] = 0.0f;
            cornerRadii[7] = 0.0f;
        }
        path.addRoundRect(rectF, this.radii, Path.Direction.CW);
        // The clip is set before super.dispatchDraw, so the children are drawn only inside the
        // shape.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
