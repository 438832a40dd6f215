/*
 * Shows a short preview of saved suggestions: at most five "#"-prefixed suggestion rows, plus a
 * footer row that opens the full tag list. getItemViewType picks each row's type from the item's
 * own view type and its position. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder wires taps to the view model, either with the suggestion text or as a footer
 * selection. getItemCount caps the visible rows at six.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.viewmodel.SearchSuggestionsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "Popcorn_SearchSuggestionAdapter";
    /**
     * Shared with the caller; updateMQueryItems changes this list in place.
     */
    private ArrayList<SavedSuggestionItem> mQueryItems;
    private Context mContext;

    private SearchSuggestionsViewModel viewModel;

    public SearchSuggestionAdapter(Context context, ArrayList<SavedSuggestionItem> items, SearchSuggestionsViewModel viewModel) {
        this.mContext = context;
        this.viewModel = viewModel;
        this.mQueryItems = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchLog.d(TAG, "onCreateViewHolder: inside");
        // Only 1001 gets a suggestion row; any other type, including 1004 and the -1 returned for
        // a null list, is inflated as the footer.
        if (viewType == 1001) {
            final View itemview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.searchable_entry_suggestion_items, parent, false);
            return new MainItemViewHolder(itemview);
        } else {
            final View itemview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.searchable_suggestions_open_all_items, parent, false);
            return new FooterViewHolder(itemview);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This is read for every position, including the footer's, so the footer row still needs
        // an item at its position in the list.
        final String item = mQueryItems.get(position).getSuggestionString();

        if (holder instanceof MainItemViewHolder) {
            MainItemViewHolder mainItemViewHolder = (MainItemViewHolder) holder;

            mainItemViewHolder.suggestionText.setText("#" + item);
            mainItemViewHolder.mainLayout.setOnClickListener(view -> {
                SearchLog.i(TAG, item + " suggestion is selected");
                try {
                    viewModel.setSelectedSuggestionQuery(item);
                } catch (RemoteException e) {
                    // The exception is printed and swallowed, so a failed selection leaves the
                    // screen as it was.
                    e.printStackTrace();
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.openAllItemLayout.setContentDescription(mContext.getResources().getString(R.string.search_open_all_tags_button_desc));
            footerViewHolder.openAllItemLayout.setOnClickListener(view -> {
                SearchLog.i(TAG, "Footer view selected for all tags");
                // The footer tap passes no suggestion text; it only tells the view model that the
                // footer was chosen.
                viewModel.isFooterViewSelected();
            });
        }

    }

    @Override
    public int getItemCount() {
        // Caps the preview at six rows. With 10 items, 6 rows show: positions 0 to 4 as
        // suggestions, and position 5 as the footer (see getItemViewType). With 3 items, only 3
        // rows show.
        int mItemCount = 6;
        int mQuerySize = mQueryItems.size();

        mItemCount = Math.min(mQuerySize, mItemCount);

        return mItemCount;
    }

    /**
     * The list is refilled in place rather than replaced, so the caller's list changes too; every
     * row is then rebound.
     */
    public void updateMQueryItems(List<SavedSuggestionItem> suggestions) {
        mQueryItems.clear();
        mQueryItems.addAll(suggestions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mQueryItems == null) {
            SearchLog.e(TAG, "inside viewtype but list is null");
            return -1;
        }

        // The position < 5 check makes the sixth row (position 5) a footer whatever its item's
        // type. An item at positions 0 to 4 whose type is not 1001 also becomes a footer.
        if (mQueryItems.get(position).getViewType() == 1001 && position < 5) {
            // apply query suggestion view type
            return 1001;
        } else {
            // apply footer view type
            return 1004;
        }
    }

    // class for query suggestion list item
    static class MainItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView suggestionText;
        private final RelativeLayout mainLayout;

        MainItemViewHolder(View itemview) {
            super(itemview);
            SearchLog.d(TAG, "ViewHolder: inside");
            // The suggestion row reuses the history_item_layout and history_name views; the whole
            // row is the tap target.
            mainLayout = itemview.findViewById(R.id.history_item_layout);
            suggestionText = itemview.findViewById(R.id.history_name);
        }
    }


    // class for "Open every tag" button list item
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout openAllItemLayout;

        FooterViewHolder(View viewItem) {
            super(viewItem);
            SearchLog.d(TAG, "MainItemViewHolder Creation");
            // The whole app_goto_layout row is the tap target and carries the "open all tags"
            // content description.
            openAllItemLayout = viewItem.findViewById(R.id.app_goto_layout);
        }
    }
}
