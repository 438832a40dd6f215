/*
 * Callback receiving the ListItemView involved and the index of its selected item.
 */
package app.ui;

public interface ItemSelectListener {
    void onItemSelected(ListItemView v, int itemIndex);
}
