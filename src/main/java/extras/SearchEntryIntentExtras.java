package extras;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;

import suggestion.SearchSuggestion;

/**
 * Marks a screen opened from a search result as such and names the item to highlight there (the
 * entry's click id), as the settings screens read it.
 */
public final class SearchEntryIntentExtras implements Navigator.IntentHandler {
    public final SearchSuggestion entry;

    public SearchEntryIntentExtras(SearchSuggestion entry) {
        this.entry = entry;
    }

    @Override
    public void addDataToIntent(Intent intent) {
        intent.putExtra("launch_type_search", true);
        intent.putExtra("click_id", entry.label);
    }
}
