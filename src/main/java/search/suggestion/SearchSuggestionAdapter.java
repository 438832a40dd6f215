/*
 * Adapter for the short suggestion list. It shows at most six rows: history entries first, then an
 * "open all" row at the sixth position. c picks the view type by position, g inflates a
 * HistoryViewHolder for type 1001 and an OpenAllViewHolder for anything else, and f fills
 * whichever holder it gets. Clicking a history row sends its suggestion to the
 * SearchSuggestionsViewModel through ItemClickListener kind 1.
 */
package search.suggestion;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.n1;

import app.bluetooth.CommonUtils;
import app.search2.SearchSuggestionsViewModel;
import com.samsung.accessory.popcornmgr.R;
import suggestion.SavedSuggestionItem;
import ui.ActivityHelper;

import java.util.ArrayList;

public final class SearchSuggestionAdapter extends k0_2 {
  public final Context context;
  public final ArrayList items;
  public final SearchSuggestionsViewModel listener;

  @Override
  public final int c(int i) {
    // A null list gives -1, which g treats like any type other than 1001 and so builds an open-all
    // row.
    if (items == null) {
      CommonUtils.logError("Popcorn_SearchSuggestionAdapter", "inside viewtype but list is null");
      return -1;
    }
    ((SavedSuggestionItem) items.get(i)).getClass();
    // Positions 0 to 4 are history rows and any later position is open-all. Because a caps the
    // count at 6, position 5 is the only open-all row: 8 items give 5 history rows plus open-all,
    // while 3 items give three history rows and no open-all row.
    return i < 5 ? 1001 : 1004;
  }

  @Override
  public final void f(n1 holder, int i) {
    // The suggestion is read before the holder type is checked, so the open-all row still needs a
    // real item at its position; the cap in a ensures this, because the count never exceeds the
    // list size.
    String suggestion = ((SavedSuggestionItem) items.get(i)).suggestionString;
    if (holder instanceof HistoryViewHolder) {
      HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
      historyViewHolder.historyName.setText("#" + suggestion);
      historyViewHolder.historyLayout.setOnClickListener(new ItemClickListener(this, 1, suggestion));
      return;
    }
    if (holder instanceof OpenAllViewHolder) {
      OpenAllViewHolder openAllViewHolder = (OpenAllViewHolder) holder;
      // Only the open-all row gets an accessibility description, taken from resources on every
      // bind.
      openAllViewHolder.goToLayout.setContentDescription(this.context.getResources().getString(R.string.search_open_all_tags_button_desc));
      openAllViewHolder.goToLayout.setOnClickListener(new ActivityHelper(5, this));
    }
  }

  @Override
  public final n1 g(RecyclerView recyclerView, int i) {
    CommonUtils.logInfo("Popcorn_SearchSuggestionAdapter", "onCreateViewHolder: inside");
    if (i == 1001) {
      return new HistoryViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.searchable_entry_suggestion_items, recyclerView, false));
    }
    return new OpenAllViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.searchable_suggestions_open_all_items, recyclerView, false));
  }

  public SearchSuggestionAdapter(Context context, ArrayList items, SearchSuggestionsViewModel searchSuggestionsViewModel) {
    this.context = context;
    this.listener = searchSuggestionsViewModel;
    this.items = items;
  }

  @Override
  public final int a() {
    // For 10 items this returns 6, and for 4 it returns 4.
    return Math.min(this.items.size(), 6);
  }
}
