/*
 * A seek bar that draws its own tick marks along the track after the normal drawing, then draws
 * the thumb again so it sits above the marks. Which marks appear depends on drawState, which is
 * set through setDrawState and starts at 1 (every step). All marks use one drawable loaded in the
 * constructor and reused for each position.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.accessory.popcornmgr.R;

public class CustomTickMarkSeekBar extends SeslSeekBar {
    public final Drawable tickMark;
    public int drawState;

    public CustomTickMarkSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.tickMark = context.getDrawable(R.drawable.tick_mark_basic);
        this.drawState = 1;
    }

    // drawState 0: no marks, 2: first and last, 3: first, middle and last, otherwise every step
    public final void drawTickMarks(Canvas canvas) {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            int max = getMax();
            // With a max of 0 or 1, no marks are drawn.
            if (max > 1) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // A negative intrinsic size, meaning the drawable has no fixed size, falls back to
                // a half-extent of 1 pixel.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                // The bounds are centred on the origin, so each draw places a mark centred on the
                // current translated point.
                drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Spreads max intervals over the width, less the padding, a 3-pixel inset on each
                // side and two mark widths. For example, width 300, no padding, a mark 10 wide and
                // max 4 give (300-6-20)/4 = 68.5 pixels per step.
                float spacing = (float) (getWidth() - getPaddingLeft() - getPaddingRight() - 6 - intrinsicWidth * 2) / max;
                int save = canvas.save();
                // Starts at the first mark position, which is the left padding plus one mark width
                // plus 3 pixels, and at the view's vertical centre.
                canvas.translate(getPaddingLeft() + (intrinsicWidth + 3), getHeight() / 2.0f);
                int state = this.drawState;
                if (state != 0) {
                    if (state == 2) {
                        for (int index = 0; index <= max; index++) {
                            if (index == 0 || index == max) {
                                drawable.draw(canvas);
                            }
                            canvas.translate(spacing, 0.0f);
                        }
                        // Each branch restores the canvas to its saved count, so the thumb drawing
                        // in onDraw is not shifted by the mark translations.
                        canvas.restoreToCount(save);
                        return;
                    }
                    if (state != 3) {
                        for (int index = 0; index <= max; index++) {
                            drawable.draw(canvas);
                            canvas.translate(spacing, 0.0f);
                        }
                        canvas.restoreToCount(save);
                        return;
                    }
                    for (int index = 0; index <= max; index++) {
                        // With max 4 the middle mark is index 2. With an odd max such as 5,
                        // integer division also picks index 2, which is left of the true centre.
                        if (index == 0 || index == max || index == max / 2) {
                            drawable.draw(canvas);
                        }
                        canvas.translate(spacing, 0.0f);
                    }
                    canvas.restoreToCount(save);
                } else {
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTickMarks(canvas);
        if (getThumb() != null) {
            int save = canvas.save();
            // The thumb's bounds are relative to the track, so it is drawn translated by the left
            // padding minus the thumb offset and by the top padding.
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            getThumb().draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public void setDrawState(int drawState) {
        this.drawState = drawState;
    }
}
