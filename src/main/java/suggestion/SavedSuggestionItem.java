/*
 * Holds a saved suggestion string with a time stamp that starts empty; toString prints both, plus
 * a fixed viewType of 1001.
 */
package suggestion;

import app.command.FragmentUtils;

public final class SavedSuggestionItem {
    public SavedSuggestionItem(String suggestionString) {
        // Both fields are first set to empty, then suggestionString takes the argument, so a null
        // argument is stored as null.
        this.suggestionString = "";
        this.timeStamp = "";
        this.suggestionString = suggestionString;
        this.timeStamp = "";
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SavedSuggestionItem{suggestionString='");
        builder.append(this.suggestionString);
        builder.append("', timeStamp='");
        return FragmentUtils.appendTwo(builder, this.timeStamp, "', viewType=1001}");
    }

    public String suggestionString;
    public String timeStamp;
}
