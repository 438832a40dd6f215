package app.decoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames of a GIF, in order.
 */
public final class GifHeader {
    public int frameCount;
    public final List<GifFrameInfo> frames = new ArrayList<>();
}
