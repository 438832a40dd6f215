package app.helper;

/** Process-wide helper slot kept in ViewDragCallback.helper; nothing sets it. */
public final class AppHelper {
}
