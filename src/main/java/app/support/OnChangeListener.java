/*
 * Callback with no arguments, invoked by CallbackSlot when its listener changes.
 */
package app.support;

public interface OnChangeListener {
    void onChanged();
}
