package widgets;

/**
 * A child view placed by the constraint layout solver.
 */
public class LayoutWidget extends Widget {
}
