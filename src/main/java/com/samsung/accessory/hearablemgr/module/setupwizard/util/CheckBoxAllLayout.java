package com.samsung.accessory.hearablemgr.module.setupwizard.util;

import android.view.View;

import java.util.ArrayList;

/**
 * The "agree to all" row above a group of check boxes: it shows checked while every box of the
 * group is, and a tap on it sets every box to its own new state.
 */
public class CheckBoxAllLayout {
    private CheckBoxItem mCheckBoxItem;
    private final ArrayList<CheckBoxItem> mCheckBoxItems = new ArrayList<>();

    public CheckBoxAllLayout(View containerView, int titleResId) {
        mCheckBoxItem = new CheckBoxItem(containerView, titleResId, v -> {
            boolean checked = !mCheckBoxItem.isChecked();
            mCheckBoxItem.setChecked(checked);
            for (CheckBoxItem item : new ArrayList<>(mCheckBoxItems)) {
                item.setChecked(checked);
            }
        }, null, null);
    }

    public CheckBoxItem getCheckBoxItem() {
        return mCheckBoxItem;
    }

    public void addCheckBoxItem(CheckBoxItem item) {
        mCheckBoxItems.add(item);
        updateUI();
    }

    /**
     * An empty group leaves the row as it is.
     */
    public void updateUI() {
        if (!mCheckBoxItems.isEmpty()) {
            boolean checkedAll = true;
            for (CheckBoxItem item : mCheckBoxItems) {
                checkedAll &= item.isChecked();
            }
            mCheckBoxItem.setChecked(checkedAll);
        }
        mCheckBoxItem.updateUI();
    }
}
