package app.ui;

/**
 * Receives the scroll actions an accessibility service performs on a seek bar layout.
 */
public interface AccessibilityActionListener {
}
