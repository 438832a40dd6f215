package app.decoder;

/**
 * Where the GIF frame loader gets its frames from.
 */
public interface GifSource {
}
