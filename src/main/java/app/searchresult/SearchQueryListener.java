package app.searchresult;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import app.bluetooth.CommonUtils;

/**
 * Follows the search field of the search screen: each change of the text searches it after the
 * presenter's pause, an emptied field brings back the recent queries and tags, and a submitted
 * query goes into the history.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchResultActivity activity;

    public SearchQueryListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onQueryTextChange: " + newText);
        activity.currentQuery = newText;
        if (activity.presenter == null) {
            return false;
        }
        // The presenter reads the first character of the query, so an empty one is never searched.
        if (TextUtils.isEmpty(newText)) {
            activity.presenter.stopSearch();
            activity.initialStateActive = true;
            activity.setInitialViewVisible(true);
            return true;
        }
        activity.initialStateActive = false;
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.presenter.startSearch(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onQueryTextSubmit: " + query);
        activity.saveSearchQuery(query);
        activity.hideKeyboard();
        return true;
    }
}
