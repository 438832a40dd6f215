package graphics;

/**
 * The number of text characters an emoji may be made of and still count as one.
 */
public final class PaintState {
    public static final int value = 1;

    private PaintState() {
    }
}
