package tertiaryparser;

import android.graphics.PointF;

import json.BaseJsonReader;
import keyframe.KeyframesParser;

/**
 * Reads a point, either as an array [x, y] or as the numbers of an array that is already open.
 * Further numbers, such as a z value, are skipped.
 */
public final class TertiaryValueParser implements KeyframesParser.ValueParser {

    public static final TertiaryValueParser INSTANCE = new TertiaryValueParser();

    @Override
    public Object parse(BaseJsonReader reader, float scale) {
        boolean opened = reader.peek() == 1;
        if (opened) {
            reader.beginArray();
        }
        PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (opened) {
            reader.endArray();
        }
        return point;
    }
}
