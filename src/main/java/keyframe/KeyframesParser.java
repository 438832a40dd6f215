package keyframe;

import java.util.ArrayList;
import java.util.List;

import composition.Composition;
import json.BaseJsonReader;

/**
 * Reads an animated property: either one static value or an array of keyframe objects, each
 * with a start frame "t" and a start value "s".
 */
public final class KeyframesParser {

    /** Reads one value of a property, multiplied by scale where it is a length. */
    public interface ValueParser {
        Object parse(BaseJsonReader reader, float scale);
    }

    /** A value that holds from startFrame until the next keyframe. */
    public static final class Keyframe {
        public final Composition composition;
        public final float startFrame;
        public final Object value;

        public Keyframe(Composition composition, float startFrame, Object value) {
            this.composition = composition;
            this.startFrame = startFrame;
            this.value = value;
        }
    }

    /**
     * multiDimensional says that a static value is itself an array (a point), so an array of
     * numbers is one value and not a list of keyframes.
     */
    public static List<Keyframe> parse(BaseJsonReader reader, Composition composition, float scale, ValueParser valueParser, boolean multiDimensional) {
        ArrayList<Keyframe> keyframes = new ArrayList<>();
        if (reader.peek() != 1) {
            keyframes.add(new Keyframe(composition, 0.0f, valueParser.parse(reader, scale)));
            return keyframes;
        }
        reader.beginArray();
        if (reader.peek() == 7) {
            // An array of numbers is one static value: [x, y] for a point, or a single number.
            keyframes.add(new Keyframe(composition, 0.0f, readArrayValue(reader, scale, valueParser, multiDimensional)));
        } else {
            while (reader.hasNext()) {
                keyframes.add(parseKeyframe(reader, composition, scale, valueParser));
            }
        }
        reader.endArray();
        return keyframes;
    }

    private static Object readArrayValue(BaseJsonReader reader, float scale, ValueParser valueParser, boolean multiDimensional) {
        if (multiDimensional) {
            // The point parser reads the numbers of the array that was already opened.
            return valueParser.parse(reader, scale);
        }
        Object value = valueParser.parse(reader, scale);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return value;
    }

    private static Keyframe parseKeyframe(BaseJsonReader reader, Composition composition, float scale, ValueParser valueParser) {
        float startFrame = 0.0f;
        Object value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("t".equals(name)) {
                startFrame = (float) reader.nextDouble();
            } else if ("s".equals(name)) {
                value = valueParser.parse(reader, scale);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Keyframe(composition, startFrame, value);
    }
}
