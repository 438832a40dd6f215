package app.decoder;

/**
 * One frame of a GIF: how long it stays on screen, in milliseconds.
 */
public final class GifFrameInfo {
    public int delay;
}
