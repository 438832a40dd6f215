package app.broadcast;

/**
 * The bottom sheet whose padding follows the window insets, and whether it also makes room for
 * the gesture area.
 */
public class BottomSheetInsetsCallback {

    /** The sheet's BottomSheetBehavior. */
    public Object behavior;
    public boolean handleGestureInsets;
}
