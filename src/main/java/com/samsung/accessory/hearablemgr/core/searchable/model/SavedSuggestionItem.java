package com.samsung.accessory.hearablemgr.core.searchable.model;

/**
 * A search tag offered as a suggestion. The view type tells the suggestion lists whether the row
 * is a tag (1001) or their footer.
 */
public class SavedSuggestionItem {
    private final String suggestionString;
    private final String timeStamp;
    private final int viewType;

    public SavedSuggestionItem(String suggestionString, String timeStamp, int viewType) {
        this.suggestionString = suggestionString;
        this.timeStamp = timeStamp;
        this.viewType = viewType;
    }

    public String getSuggestionString() {
        return suggestionString;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public String toString() {
        return "SavedSuggestionItem{suggestionString='" + suggestionString + "', timeStamp='"
                + timeStamp + "', viewType=" + viewType + "}";
    }
}
