package widgets;

/**
 * One view as the constraint layout solver sees it: its anchors, size rules and position, and the
 * dependency groups it was put in for each orientation (-1 before grouping).
 */
public class Widget {

    public final WidgetAnchor leftAnchor = new WidgetAnchor(this);
    public final WidgetAnchor topAnchor = new WidgetAnchor(this);
    public final WidgetAnchor rightAnchor = new WidgetAnchor(this);
    public final WidgetAnchor bottomAnchor = new WidgetAnchor(this);
    public final WidgetAnchor baselineAnchor = new WidgetAnchor(this);
    public final WidgetAnchor centerAnchor = new WidgetAnchor(this);

    public int horizontalGroupId = -1;
    public int verticalGroupId = -1;

    /** Size rule per orientation: 2 wrap content, 4 match parent, others fixed. */
    public final int[] dimensionBehaviors = new int[2];
    /** 2 once the solver fixed the position for that orientation, else -1. */
    public int horizontalResolution = -1;
    public int verticalResolution = -1;

    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    /** A View visibility constant; 8 is GONE. */
    public int visibility;

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }
}
