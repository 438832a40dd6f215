package app.ui;

/**
 * The listener a PageTextIndicatorView is given for its arrows.
 */
public interface PageChangeListener extends PageClickListener {
}
