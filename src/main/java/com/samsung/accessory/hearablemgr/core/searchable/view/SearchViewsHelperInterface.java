package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;

/**
 * What a result row may ask of the search screen: remember the query, hide the keyboard on touch,
 * or open an item of the root screen.
 */
public interface SearchViewsHelperInterface {
    void saveSearchQuery(String query);

    void onTouchListener();

    void openRootActivityItem(Context context, String fragmentName, int menuID, String clickID);
}
