package k4;

/**
 * Stand-in for the text field's clear-text end icon of the material library (not public there): t
 * shows or hides the icon.
 */
public interface d_2 {
    void t(boolean visible);
}
