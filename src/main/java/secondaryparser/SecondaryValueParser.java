package secondaryparser;

import json.BaseJsonReader;
import json.JsonParseException;
import keyframe.KeyframesParser;

/**
 * Reads a float value, such as a rotation or a stroke width.
 */
public final class SecondaryValueParser implements KeyframesParser.ValueParser {

    public static final SecondaryValueParser INSTANCE = new SecondaryValueParser();

    @Override
    public Object parse(BaseJsonReader reader, float scale) {
        return readFloat(reader) * scale;
    }

    /** A number, or the first number of an array such as [100]. */
    public static float readFloat(BaseJsonReader reader) {
        int token = reader.peek();
        if (token == 7) {
            return (float) reader.nextDouble();
        }
        if (token != 1) {
            throw new JsonParseException("Unknown value token " + token);
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
