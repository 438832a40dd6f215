package actionmode;

/**
 * AppCompat's action mode, under the name the action mode callback wrapper takes it by.
 */
public abstract class CompatActionMode extends androidx.appcompat.view.ActionMode {
}
