package color;

import androidx.core.graphics.ColorUtils;

/**
 * Colour blending for window bars drawn under translucent layers.
 */
public class ColorMixer {

    /**
     * Returns the colour seen when foreground, with its alpha, is drawn over background.
     */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
