package widgets;

/**
 * A line other widgets can be constrained to; orientation 0 is horizontal, 1 vertical.
 */
public class Guideline extends Widget {

    public int orientation;
    /** The line itself, which the constrained widgets point at. */
    public final WidgetAnchor anchor = new WidgetAnchor(this);
}
