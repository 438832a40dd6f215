package app.notification.listeners;

/**
 * Told when one row of an app list is switched, so the screen can update its select-all box and
 * store the row's status.
 */
public interface CheckedItemUpdater {
    void updateCheckedItem(int position);
}
