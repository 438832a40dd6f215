package app.searchresult;

import android.view.View;

import androidx.lifecycle.a0_2;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.util.List;

import app.bluetooth.CommonUtils;

/**
 * Follows the tag view model of the search screen. kind picks the value watched: 0 the saved tags
 * shown as suggestions, 1 the flag of a tag being stored, 2 the flag of a chosen tag stored, which
 * then searches that tag.
 */
public final class SearchResultObserver implements a0_2 {
    public final SearchResultActivity activity;
    public final int kind;

    public SearchResultObserver(SearchResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void a(Object value) {
        switch (kind) {
            case 0: {
                List suggestions = (List) value;
                CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "suggestions: " + suggestions.size());
                if (activity.suggestionSearchesAdapter != null) {
                    // The adapter keeps the list it was made with, so its contents are replaced.
                    activity.suggestionSearchesAdapter.items.clear();
                    activity.suggestionSearchesAdapter.items.addAll(suggestions);
                    activity.suggestionSearchesAdapter.d();
                }
                return;
            }
            case 1:
                activity.progressLayout.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            default:
                if (Boolean.TRUE.equals(value)) {
                    String tag = (String) activity.searchViewModel.selectedSuggestionQuery.getValue();
                    CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "tag selected: " + tag);
                    activity.updateSearchAdapterValue(102, tag);
                }
        }
    }
}
