package ui;

/**
 * Base of the search screens (the all-tags suggestion list); the search highlight replays a tap
 * on a view of such a screen. Toolbar and up navigation come from the app's common screen base.
 */
public abstract class ActivityHost extends base.ActivityHost {
}
