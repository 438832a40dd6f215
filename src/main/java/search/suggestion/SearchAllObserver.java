/*
 * Observer for SearchAllSuggestionActivity whose kind selects one of three reactions to a value.
 * Kind 0 copies a new suggestion list into the activity's adapter. Kind 1 waits for a non-null
 * selection flag and then subscribes a kind-2 observer to the view model's selected query. Kind 2
 * returns the chosen query to the caller in an Intent and finishes the activity.
 */
package search.suggestion;

import android.content.Intent;

import androidx.lifecycle.a0_2;

import app.bluetooth.CommonUtils;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchAllSuggestionActivity;
import popcorn.util.PopcornUtil;

import java.util.List;

public final class SearchAllObserver implements a0_2 {
  public final int kind;
  public final SearchAllSuggestionActivity activity;

  @Override
  public final void a(Object value) {
    switch (kind) {
      // The adapter's items field is final, so the new list is copied into it in place; an empty
      // list clears the adapter.
      case 0:
        List list = (List) value;
        activity.getClass();
        CommonUtils.logInfoSearch(activity.logTag, "observeViewModel: observe suggestions: " + list.size());
        MixedListAdapter adapter = activity.adapter;
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.d();
        return;
      case 1:
        Boolean selected = (Boolean) value;
        CommonUtils.logInfoSearch(activity.logTag, "observeViewModel: observe query is selected");
        // The flag's value itself is ignored: true and false both register the kind-2 observer,
        // and only null is skipped.
        if (selected != null) {
          activity.viewModel.selectedSuggestionQuery.d(activity, new SearchAllObserver(activity, 2));
          return;
        }
        return;
      default:
        String query = (String) value;
        // A null query leaves the activity open and does nothing.
        if (query != null) {
          String tag = activity.logTag;
          CommonUtils.logInfo(tag, "updateSearchResultActivity: inside");
          Intent intent = new Intent(activity.getApplicationContext(), SearchResultActivity.class);
          intent.putExtra("query", query);
          // REQUEST_CODE is passed as the result code, with the query stored under the "query"
          // extra of an Intent aimed at SearchResultActivity.
          activity.setResult(SearchAllSuggestionActivity.REQUEST_CODE, intent);
          PopcornUtil.sendEvent2("SRCH0402", "SRCH04", null, query);
          activity.finish();
          CommonUtils.logInfo(tag, "finish()");
          return;
        }
        activity.getClass();
        return;
    }
  }

  public SearchAllObserver(SearchAllSuggestionActivity searchAllSuggestionActivity, int kind) {
    this.kind = kind;
    this.activity = searchAllSuggestionActivity;
  }
}
