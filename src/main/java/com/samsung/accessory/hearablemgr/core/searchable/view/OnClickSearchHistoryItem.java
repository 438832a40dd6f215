package com.samsung.accessory.hearablemgr.core.searchable.view;

/**
 * What the recent-queries list tells the search screen.
 */
public interface OnClickSearchHistoryItem {
    void onClick(String query);

    void removeFromHistory(String query);

    void onTouchListener();

    void searchHistoryIsEmpty(boolean empty);
}
