/*
 * Shows a single-choice list in a focusable PopupWindow dropped below an anchor view. Tapping a
 * row hands its position to callback and then closes the popup.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Pop-up list of choices under an anchor view, with the current choice checked. The choice made
 * goes to callback.
 */
public class ListItemView {

    public final Activity activity;
    public final View anchor;
    /** The PopupWindow showing the list. */
    public final Object popupWindow;
    public ItemSelectListener callback;

    public ListItemView(Activity activity, View anchor, String[] items, int selected) {
        this.activity = activity;
        this.anchor = anchor;
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(selected, true);
        // An anchor not yet laid out has width 0, so the popup falls back to wrapping its content.
        // The last argument makes the popup focusable.
        PopupWindow popup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // The callback is read at tap time, so it can be set after construction. The popup closes
        // even when no callback is set.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onItemSelected(this, position);
            }
            popup.dismiss();
        });
        this.popupWindow = popup;
    }

    public void show() {
        ((PopupWindow) popupWindow).showAsDropDown(anchor);
    }

    public void dismiss() {
        ((PopupWindow) popupWindow).dismiss();
    }
}
