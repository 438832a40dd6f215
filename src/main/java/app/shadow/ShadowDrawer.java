/*
 * Holds paints and colors for drawing shadows. setShadowColor derives three colors from one base
 * color, with alpha 68, 20 and 0, and uses the first for shadowPaint. The constructor sets the
 * base color, gives clearPaint color 0, and makes a fill paint plus a copy of it as strokePaint.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowDrawer {
    public static final float[] edgePositions3 = {0.0f, 0.5f, 1.0f};
    public static final float[] edgePositions4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] edgeColors3 = new int[3];
    public static final int[] edgeColors4 = new int[4];
    /**
     * Holds a full color, the base color with its alpha replaced by 68, not an alpha value alone.
     */
    public int ambientAlpha;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final Path path = new Path();
    public int penumbraAlpha;
    public final Paint shadowPaint = new Paint();
    public int spotAlpha;
    public final Paint strokePaint;

    public ShadowDrawer() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        setShadowColor(-16777216);
        paint.setColor(0);
        Paint paint2 = new Paint(4);
        this.fillPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // Copies fillPaint's settings, including the FILL style, at construction; later changes to
        // one paint do not affect the other.
        this.strokePaint = new Paint(paint2);
    }

    public final void setShadowColor(int i) {
        this.ambientAlpha = ColorUtils.setAlphaComponent(i, 68);
        this.spotAlpha = ColorUtils.setAlphaComponent(i, 20);
        this.penumbraAlpha = ColorUtils.setAlphaComponent(i, 0);
        this.shadowPaint.setColor(this.ambientAlpha);
    }
}
