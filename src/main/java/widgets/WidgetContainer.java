package widgets;

/**
 * The layout that holds the solver's child widgets.
 */
public class WidgetContainer extends Widget {
}
