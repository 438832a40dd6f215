package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.View;

/**
 * A built result card and its category (3 settings, 4 tips), as the results list shows it.
 */
public class ViewData {
    private final View view;
    private final int viewCategory;

    public ViewData(View view, int viewCategory) {
        this.view = view;
        this.viewCategory = viewCategory;
    }

    public View getView() {
        return view;
    }

    public int getViewCategory() {
        return viewCategory;
    }
}
