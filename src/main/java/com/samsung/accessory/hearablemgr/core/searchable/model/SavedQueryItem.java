package com.samsung.accessory.hearablemgr.core.searchable.model;

/**
 * A query the user searched before, with the time it was saved. Rows of the recent list are of
 * view type 1001.
 */
public class SavedQueryItem {
    private final String queryString;
    private final long timestamp;

    public SavedQueryItem(String queryString, long timestamp) {
        this.queryString = queryString;
        this.timestamp = timestamp;
    }

    public String getQueryString() {
        return queryString;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getViewType() {
        return 1001;
    }

    @Override
    public String toString() {
        return "SavedQueryItem{queryString='" + queryString + "', timestamp=" + timestamp + "}";
    }
}
