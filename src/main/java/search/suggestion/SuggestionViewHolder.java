/*
 * Holds the clickable layout, the "#" name label and the divider of one row in the mode-0
 * MixedListAdapter, together with a link back to that adapter. ItemClickListener uses that link to
 * reach the view model.
 */
package search.suggestion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.n1;

import com.samsung.accessory.popcornmgr.R;

public final class SuggestionViewHolder extends n1 {
  public final MixedListAdapter adapter;
  public final RelativeLayout layout;
  public final TextView nameView;
  public final View dividerView;
  public final int lastIndex;

  public SuggestionViewHolder(MixedListAdapter mixedListAdapter, View view) {
    super(view);
    this.adapter = mixedListAdapter;
    this.layout = (RelativeLayout) view.findViewById(R.id.suggestion_item_layout);
    this.nameView = (TextView) view.findViewById(R.id.suggestion_name);
    this.dividerView = view.findViewById(R.id.divider_view);
    // The last index is computed once, from the list size when the holder is created, and f
    // compares each bound position against it to hide the divider.
    this.lastIndex = mixedListAdapter.items.size() - 1;
  }
}
