package popup;

/**
 * Handles the choices made in the app's pop-up lists.
 */
public interface PopupListener {
}
