package tertiaryparser;

import android.graphics.PointF;

import json.BaseJsonReader;
import keyframe.KeyframesParser;

/**
 * Reads a point, either as an array [x, y] or as the numbers of an array that is already open.
 * Further numbers, such as a z value, are skipped.
 */
public class TertiaryValueParser implements KeyframesParser.ValueParser {

    public static final TertiaryValueParser INSTANCE = new TertiaryValueParser();

    @Override
    public Object parse(BaseJsonReader reader, float scale) {
        boolean opened = reader.peek() == 1;
        if (opened) {
            reader.beginArray();
        }
        PointF point = toPoint((float) reader.nextDouble(), (float) reader.nextDouble(), scale);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (opened) {
            reader.endArray();
        }
        return point;
    }

    /**
     * The point the two numbers read stand for; ScaledValueParser reads them as percent.
     */
    protected PointF toPoint(float x, float y, float scale) {
        return new PointF(x * scale, y * scale);
    }
}
