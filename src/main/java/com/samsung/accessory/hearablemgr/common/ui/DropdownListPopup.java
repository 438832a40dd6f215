/*
 * Builds a single-choice ListView over the option strings and places it in a PopupWindow anchored
 * to the given view. show() drops it below the anchor, and item taps reach the caller through
 * setOnItemClickListener with this popup as the parent. A tap on an item does not close the popup
 * here; callers close it with dismiss().
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list of options that drops down under the row it belongs to, with the current option checked.
 */
public class DropdownListPopup {

    public interface OnItemClickListener {
        void onItemClick(DropdownListPopup parent, View view, int position, long id);
    }

    private final View mAnchor;
    private final ListView mListView;
    private final PopupWindow mPopupWindow;

    public DropdownListPopup(Activity activity, View anchor, String[] options, int selectedIndex) {
        mAnchor = anchor;
        mListView = new ListView(activity);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, options));
        // An index out of range, such as -1 for no current option, leaves every row unchecked
        // instead of failing.
        if (selectedIndex >= 0 && selectedIndex < options.length) {
            mListView.setItemChecked(selectedIndex, true);
        }
        // Width follows the anchor once it has been laid out; before layout its width is 0, so the
        // popup sizes to its content. The true flag makes the popup focusable, so it takes key
        // events.
        mPopupWindow = new PopupWindow(mListView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setElevation(8f);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wraps the ListView callback so the listener receives this popup rather than the
        // ListView; a later call replaces the earlier listener.
        mListView.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(this, view, position, id));
    }

    public void show() {
        mPopupWindow.showAsDropDown(mAnchor);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
