package scaledparser;

import android.graphics.PointF;

import json.BaseJsonReader;
import keyframe.KeyframesParser;

/**
 * Reads a scale given in percent, [sx, sy] or [sx, sy, sz], as factors: [50, 200] gives (0.5, 2.0).
 */
public final class ScaledValueParser implements KeyframesParser.ValueParser {

    public static final ScaledValueParser INSTANCE = new ScaledValueParser();

    @Override
    public Object parse(BaseJsonReader reader, float scale) {
        boolean opened = reader.peek() == 1;
        if (opened) {
            reader.beginArray();
        }
        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (opened) {
            reader.endArray();
        }
        return new PointF(sx / 100.0f * scale, sy / 100.0f * scale);
    }
}
