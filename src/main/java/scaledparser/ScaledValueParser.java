package scaledparser;

import android.graphics.PointF;

import tertiaryparser.TertiaryValueParser;

/**
 * Reads a scale given in percent, [sx, sy] or [sx, sy, sz], as factors: [50, 200] gives (0.5, 2.0).
 */
public final class ScaledValueParser extends TertiaryValueParser {

    public static final ScaledValueParser INSTANCE = new ScaledValueParser();

    @Override
    protected PointF toPoint(float sx, float sy, float scale) {
        return new PointF(sx / 100.0f * scale, sy / 100.0f * scale);
    }
}
