package animatable;

import java.util.List;

import keyframe.KeyframesParser;

/**
 * Keyframes of an animated scale; each value is a PointF of x and y factors.
 */
public class AnimatableScaleValue {

    public final List<KeyframesParser.Keyframe> keyframes;

    public AnimatableScaleValue(List<KeyframesParser.Keyframe> keyframes) {
        this.keyframes = keyframes;
    }
}
