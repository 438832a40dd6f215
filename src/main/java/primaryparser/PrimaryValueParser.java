package primaryparser;

import json.BaseJsonReader;
import keyframe.KeyframesParser;
import secondaryparser.SecondaryValueParser;

/**
 * Reads a whole-number value, such as an opacity; 2.4 at scale 2 gives 5.
 */
public final class PrimaryValueParser implements KeyframesParser.ValueParser {

    public static final PrimaryValueParser INSTANCE = new PrimaryValueParser();

    @Override
    public Object parse(BaseJsonReader reader, float scale) {
        return Math.round(SecondaryValueParser.readFloat(reader) * scale);
    }
}
