package app.imageutil;

import android.graphics.Bitmap;

/**
 * Bitmap size helper of the GIF frame loader.
 */
public final class Util {
    private Util() {
    }

    /** Bytes the bitmap holds in memory. */
    public static int getBitmapByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
