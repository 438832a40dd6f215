package app.ui;

/**
 * Receives the page a page indicator's arrows stepped to.
 */
public interface PageClickListener {
}
