package graphics;

import android.text.TextPaint;

import androidx.core.graphics.PaintCompat;

/**
 * Whether the paint's font can draw the text as one glyph.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    public static boolean hasGlyph(TextPaint paint, String text) {
        return PaintCompat.hasGlyph(paint, text);
    }
}
