package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 type in its method signatures,
 * and the SDK 35 jar lacks it; without it WallpaperManager can't be loaded at all. The type is only
 * named, never used, so an empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
