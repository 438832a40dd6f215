package app.common;

/**
 * Request code of the activities the setup dialogs start for a result.
 */
public final class DialogHelper {
    public static final int requestCode = 0;
}
