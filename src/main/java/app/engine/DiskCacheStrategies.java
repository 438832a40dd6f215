package app.engine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Disk cache choices of the GIF frame loader: decoded frames are never written to disk.
 */
public final class DiskCacheStrategies {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.NONE;

    private DiskCacheStrategies() {
    }
}
