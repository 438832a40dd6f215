package sort;

import java.util.Comparator;

import app.searchresult.ResultCard;
import suggestion.SavedSuggestionItem;

/**
 * The orders of the search screens' lists. Kind 1 orders result cards by their place (settings
 * before tips); kind 2 orders search tags alphabetically, ignoring case.
 */
public final class SuggestionOrderComparator implements Comparator<Object> {
    public final int kind;

    public SuggestionOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 1) {
            return Integer.compare(((ResultCard) first).category, ((ResultCard) second).category);
        }
        return ((SavedSuggestionItem) first).suggestionString.compareToIgnoreCase(((SavedSuggestionItem) second).suggestionString);
    }
}
