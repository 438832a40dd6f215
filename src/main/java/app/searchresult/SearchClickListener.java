package app.searchresult;

import android.view.View;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import app.bluetooth.CommonUtils;

/**
 * Taps on the search screen's own buttons. The one-argument form is the back arrow of the search
 * field, which leaves the screen; kind 0 is the clear button of the recent queries, which empties
 * the history.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;
    public final int kind;

    public SearchClickListener(SearchResultActivity activity) {
        this(activity, -1);
    }

    public SearchClickListener(SearchResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "clear history clicked");
            if (activity.searchHistoryManager != null) {
                activity.searchHistoryManager.removeQueries();
            }
            return;
        }
        CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "back button clicked");
        activity.hideKeyboard();
        activity.finish();
    }
}
