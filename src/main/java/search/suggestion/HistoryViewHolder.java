/*
 * Holds the row layout and the name label of one inflated history-suggestion view, so that
 * SearchSuggestionAdapter.f can show "#" plus the suggestion in the label and attach an
 * ItemClickListener of kind 1 to the layout.
 */
package search.suggestion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.n1;

import app.bluetooth.CommonUtils;
import com.samsung.accessory.popcornmgr.R;

public final class HistoryViewHolder extends n1 {
  public final RelativeLayout historyLayout;
  public final TextView historyName;

  /**
   * SearchSuggestionAdapter.g builds this holder only for view type 1001, from
   * searchable_entry_suggestion_items, so both id lookups run once per inflated row.
   */
  public HistoryViewHolder(View view) {
    super(view);
    CommonUtils.logInfo("Popcorn_SearchSuggestionAdapter", "ViewHolder: inside");
    this.historyLayout = (RelativeLayout) view.findViewById(R.id.history_item_layout);
    this.historyName = (TextView) view.findViewById(R.id.history_name);
  }
}
