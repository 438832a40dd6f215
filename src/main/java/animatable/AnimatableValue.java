package animatable;

import java.util.List;

import keyframe.KeyframesParser;

/**
 * Keyframes of one animated property. type tells what the values are: 0 floats, 2 whole numbers,
 * 3 points.
 */
public class AnimatableValue {

    public final int type;
    public final List<KeyframesParser.Keyframe> keyframes;

    public AnimatableValue(int type, List<KeyframesParser.Keyframe> keyframes) {
        this.type = type;
        this.keyframes = keyframes;
    }
}
