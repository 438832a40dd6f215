package widgets;

/**
 * A widget that lays out others, such as a barrier or a flow; widgets[0..widgetCount) are them.
 */
public class Helper extends Widget {

    public Widget[] widgets = new Widget[4];
    public int widgetCount;
}
