package insets;

/**
 * A view part that keeps the window insets it was given and lays itself out by them.
 */
public abstract class InsetsHolder {

    public int leftInset;
    public int topInset;
    public int rightInset;

    /** Lays out again with the insets stored above. */
    public abstract void applyInsets();
}
