package menu;

/**
 * The content of a shown snackbar, whose action button gets a larger touch area once laid out.
 */
public final class SnackbarHolder {
    public final Object target;

    public SnackbarHolder(Object target) {
        this.target = target;
    }
}
