package scroll;

/**
 * The speed curve of an auto-scroll: the speed ramps up from the start time, and once stopped
 * ramps down over rampDuration from the value it had reached (stopValue).
 */
public final class ScrollerState {
    public int rampUpDuration;
    public int rampDuration;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public float velocity;

    /** The ramp's value at a time, from 0 to 1 going up and from 1 to 0 going down. */
    public float getValueAt(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * clamp((now - startTime) / (float) rampUpDuration);
        }
        return (1f - stopValue) + stopValue * clamp((now - stopTime) / (float) rampDuration);
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : Math.min(value, 1f);
    }
}
