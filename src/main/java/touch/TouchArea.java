package touch;

/**
 * How far a child's touch area reaches past each of its edges, in pixels.
 */
public final class TouchArea {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private TouchArea(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static TouchArea create(int left, int top, int right, int bottom) {
        return new TouchArea(left, top, right, bottom);
    }
}
