package app.decoder;

/**
 * A GIF being played: its header and the index of the frame now shown (-1 before the first).
 */
public class GifDecoder implements GifSource {
    public final GifHeader header;
    public int currentFrameIndex = -1;

    public GifDecoder(GifHeader header) {
        this.header = header;
    }
}
