/*
 * Declares two keyed decode options: DISABLE_ANIMATION defaults to false, so animation is on, and
 * DECODE_FORMAT prefers ARGB_8888.
 */
package app.gif;

import app.load.DecodeFormat;
import app.load.Option;

public abstract class GifOptions {
    public static final Option DISABLE_ANIMATION;
    public static final Option DECODE_FORMAT = Option.of(DecodeFormat.PREFER_ARGB_8888, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    static {
        Boolean bool = Boolean.FALSE;
        DISABLE_ANIMATION = Option.of(bool, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
