/*
 * Android drawable that shows a GIF by drawing whichever bitmap its shared frame loader holds at
 * the moment. Several drawables can share one loader through its callback list: start joins the
 * list and begins loading only if the loader is idle, and stop leaves the list. The bitmap is
 * scaled into the drawable's bounds, and the paint carries alpha and the color filter.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Draws the frame its loader shows now; while running it is one of the loader's callbacks and
 * stops by itself after maxLoopCount loops (-1 loops forever).
 */
public final class GifDrawable extends Drawable implements Animatable {

    public static final class GifState {
        public final GifFrameLoader frameLoader;

        public GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final GifState state;
    public int loopCount;
    public int maxLoopCount = -1;
    private boolean running;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(GifFrameLoader frameLoader) {
        this.state = new GifState(frameLoader);
    }

    @Override
    public void start() {
        GifFrameLoader loader = state.frameLoader;
        running = true;
        loopCount = 0;
        // Keeps this drawable in the callback list at most once when start is called again.
        if (!loader.callbacks.contains(this)) {
            loader.callbacks.add(this);
        }
        // Only the first drawable to start kicks off loading; later ones share the frames already
        // on the way.
        if (!loader.started) {
            loader.started = true;
            loader.loadNextFrame();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        GifFrameLoader loader = state.frameLoader;
        running = false;
        loader.callbacks.remove(this);
        // The loader is marked stopped only once its last callback leaves, so other drawables
        // sharing it keep animating.
        if (loader.callbacks.isEmpty()) {
            loader.started = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        GifFrameLoader loader = state.frameLoader;
        // Before any frame has loaded, currentFrame is null and the first frame is drawn; if both
        // are null nothing is drawn.
        Bitmap frame = loader.currentFrame != null ? loader.currentFrame.resource : loader.firstFrame;
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
