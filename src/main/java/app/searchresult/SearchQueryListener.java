package app.searchresult;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.SearchView;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import app.bluetooth.CommonUtils;

/**
 * Follows the search field of the search screen: each change of the text searches it after the
 * presenter's pause, an emptied field brings back the recent queries and tags, and a submitted
 * query goes into the history. It is also the contract the screen registers for the screens it
 * starts for a result: the given intent is started as it is and its result handed back whole.
 */
public final class SearchQueryListener extends ActivityResultContract<Intent, ActivityResult>
        implements SearchView.OnQueryTextListener {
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

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
