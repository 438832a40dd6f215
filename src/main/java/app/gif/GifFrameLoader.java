/*
 * Plays an animated GIF one frame at a time through Glide bitmap requests and hands each frame to
 * the drawables in callbacks. loadNextFrame requests the decoder's next index, due at now plus the
 * current frame's delay, and the finished frame returns on the main-thread frameHandler, which
 * calls onFrameReady. onFrameReady shows the frame, counts loops, releases the frame it replaced
 * and chains the next load, so frames keep flowing while started is true. setFrameTransform runs
 * in the constructor to fix the transformation and first-frame size before any load.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.request.RequestOptions;

import app.decoder.GifDecoder;
import app.decoder.GifFrameInfo;
import app.decoder.GifHeader;
import app.decoder.GifSource;

import app.engine.DiskCacheStrategies;

import app.load.Transformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.imageutil.Util;

import profile.util.Preconditions;

import app.signature.ObjectKey;

import app.transform.IdentityTransform;

import java.util.ArrayList;

public final class GifFrameLoader {
    /**
     * GifDrawable instances to notify for each frame; onFrameReady walks them from the end.
     */
    public final ArrayList callbacks = new ArrayList();
    public final BitmapPool bitmapPool;
    public final GifSource backend;
    public final Handler frameHandler;
    /**
     * Bitmap shown before the first decoded frame; it goes back to the pool when a real frame
     * first arrives.
     */
    public Bitmap firstFrame;
    public int bitmapSize;
    public GifFrame nextFrame;
    public int height;
    /**
     * A frame that finished while stopped, shown at the next loadNextFrame instead of decoding
     * again.
     */
    public GifFrame pendingFrame;
    public final RequestManager requestManager;
    public int width;
    /**
     * True while a frame request is in flight, which blocks a second load from starting.
     */
    public boolean loadingFrame = false;
    public boolean destroyed = false;
    public boolean started = false;
    public GifFrame currentFrame;
    public RequestBuilder requestBuilder;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int i, int i2, IdentityTransform identityTransform, Bitmap bitmap) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        ContextWrapper glideContext = (ContextWrapper) glide.getContext();
        RequestManager retriever = Glide.with(glideContext.getBaseContext());
        RequestManager retriever2 = Glide.with(glideContext.getBaseContext());
        // Each frame is decoded at the given width and height, skips the memory cache and is not
        // animated. The separate requestManager stored below is the one used to release frames.
        RequestBuilder apply = retriever2.asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategies.DEFAULT).skipMemoryCache().dontAnimate().override(i, i2));
        this.requestManager = retriever;
        // Kind 0 sends message 1 to onFrameReady and message 2 to releasing a frame, both on the
        // main thread.
        this.frameHandler = new Handler(Looper.getMainLooper(), new CallbackHandler(0, this));
        this.bitmapPool = bitmapPool;
        this.requestBuilder = apply;
        this.backend = gifDecoder;
        setFrameTransform(identityTransform, bitmap);
    }

    public final void loadNextFrame() {
        // Nothing runs until started, and a load already in progress is left to finish.
        if (!this.started || this.loadingFrame) {
            return;
        }
        GifFrame gifFrame = this.pendingFrame;
        if (gifFrame != null) {
            this.pendingFrame = null;
            onFrameReady(gifFrame);
            return;
        }
        this.loadingFrame = true;
        GifSource gifSource = this.backend;
        GifDecoder gifDecoder = (GifDecoder) gifSource;
        GifHeader header = gifDecoder.header;
        int frameCount = header.frameCount;
        int index;
        int delay;
        // With no frames or a negative index the delay is 0. Otherwise it is the current frame's
        // delay, so the next frame is due once the current one has been shown that long.
        if (frameCount > 0 && (index = gifDecoder.currentFrameIndex) >= 0) {
            // Delay of the current frame, -1 when the index is out of range
            delay = index >= 0 && index < frameCount ? ((GifFrameInfo) header.frames.get(index)).delay : -1;
        } else {
            delay = 0;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delay;
        // Advances and wraps the index: with 3 frames, index 2 becomes 0, so the animation
        // repeats.
        int nextIndex = gifDecoder.currentFrameIndex = (gifDecoder.currentFrameIndex + 1) % gifDecoder.header.frameCount;
        this.nextFrame = new GifFrame(this.frameHandler, nextIndex, uptimeMillis);
        // A random signature gives every frame request its own cache key, so the same source is
        // decoded again for each frame rather than served from an earlier result.
        RequestBuilder signature = this.requestBuilder.apply(new RequestOptions().signature(new ObjectKey(Math.random()))).load(gifSource);
        signature.into(this.nextFrame);
    }

    public final void onFrameReady(GifFrame gifFrame) {
        this.loadingFrame = false;
        // After destroy, a late frame is only released.
        if (this.destroyed) {
            this.frameHandler.obtainMessage(2, gifFrame).sendToTarget();
            return;
        }
        if (!this.started) {
            // Paused: the frame is kept so that a restart shows it without a new load.
            this.pendingFrame = gifFrame;
            return;
        }
        // A frame with no bitmap is not shown, but the next load still starts below.
        if (gifFrame.resource != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }
            GifFrame gifFrame2 = this.currentFrame;
            this.currentFrame = gifFrame;
            int size = this.callbacks.size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                GifDrawable gifDrawable = (GifDrawable) this.callbacks.get(size);
                // Walk up to the outermost drawable callback
                Drawable.Callback callback = gifDrawable.getCallback();
                // Follows nested drawable callbacks to the outermost one. If nothing outside holds
                // the drawable, it is no longer drawn and is stopped.
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                if (callback == null) {
                    gifDrawable.stop();
                    gifDrawable.invalidateSelf();
                } else {
                    gifDrawable.invalidateSelf();
                    GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
                    GifFrame current = frameLoader.currentFrame;
                    // Showing the last index counts one finished loop. With maxLoopCount 2 the
                    // drawable stops when its second pass reaches the last frame; -1 means loop
                    // without limit.
                    if ((current != null ? current.index : -1) == ((GifDecoder) frameLoader.backend).header.frameCount - 1) {
                        gifDrawable.loopCount++;
                    }
                    int i = gifDrawable.maxLoopCount;
                    if (i != -1 && gifDrawable.loopCount >= i) {
                        gifDrawable.stop();
                    }
                }
                size--;
            }
            // The replaced frame is released only after every drawable has moved to the new one.
            if (gifFrame2 != null) {
                this.frameHandler.obtainMessage(2, gifFrame2).sendToTarget();
            }
        }
        loadNextFrame();
    }

    public final void setFrameTransform(Transformation transformation, Bitmap bitmap) {
        Preconditions.checkNotNull(transformation);
        Preconditions.checkNotNull(bitmap);
        // Shown until the first decoded frame arrives; its byte size and dimensions are recorded
        // as the animation's frame size.
        this.firstFrame = bitmap;
        // Added to the existing options, so every later frame request carries this transformation.
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        this.bitmapSize = Util.getBitmapByteSize(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
