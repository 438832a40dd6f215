/*
 * Lists every saved suggestion as a "#"-prefixed row in a RecyclerView and passes the tapped
 * suggestion's text to the view model. The adapter holds the list it was given, and
 * updateSuggestions refills that same list and redraws. Each row hides its divider only when it is
 * the last one, which bindView works out from the current list size on every bind.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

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

public class AllSearchSuggestionAdapter extends RecyclerView.Adapter<AllSearchSuggestionAdapter.SuggestionItemViewHolder> {
    private static final String TAG = "Popcorn_AllSearchSuggestionAdapter";
    /**
     * This is the list object passed to the constructor, so changes made here also appear in the
     * caller's list.
     */
    private List<SavedSuggestionItem> suggestionList;
    private SearchSuggestionsViewModel viewModel;

    public AllSearchSuggestionAdapter(ArrayList<SavedSuggestionItem> suggestionList, SearchSuggestionsViewModel viewModel) {
        this.suggestionList = suggestionList;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public AllSearchSuggestionAdapter.SuggestionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_all_suggestion_items, parent, false);
        return new SuggestionItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull AllSearchSuggestionAdapter.SuggestionItemViewHolder holder, int position) {
        holder.bindView(suggestionList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return suggestionList.size();
    }

    /**
     * The held list is cleared and refilled rather than replaced, so the caller's list gets the
     * new contents too; notifyDataSetChanged then rebinds every visible row.
     */
    public void updateSuggestions(List<SavedSuggestionItem> allSuggestions) {
        suggestionList.clear();
        suggestionList.addAll(allSuggestions);
        notifyDataSetChanged();
    }

    public class SuggestionItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout suggestionView;
        private TextView suggestionName;
        private View suggestionDivider;
        private int size=0;

        public SuggestionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestionView = itemView.findViewById(R.id.suggestion_item_layout);
            suggestionName = itemView.findViewById(R.id.suggestion_name);
            suggestionDivider = itemView.findViewById(R.id.divider_view);
            // This value goes stale once the list changes, so bindView recomputes it before using
            // it.
            size = suggestionList.size() - 1; // decreasing 1 size for last item index to set divider.
        }

        public void bindView(final SavedSuggestionItem item, int position) {
            SearchLog.e(TAG, "bindView");
            // Recomputed on each bind because holders are reused after list updates. With 4 items,
            // size is 3, so only the row at position 3 hides its divider. An empty list gives -1,
            // which matches no position.
            size = suggestionList.size() - 1;
            suggestionName.setText("#" + item.getSuggestionString());
            if (position == size) {
                suggestionDivider.setVisibility(View.GONE);
            } else {
                suggestionDivider.setVisibility(View.VISIBLE);
            }
            suggestionView.setOnClickListener(view -> {
                SearchLog.d(TAG, "suggestion item selected: " + item.getSuggestionString());
                // A RemoteException from the view model is logged, not rethrown, so a failed
                // selection only leaves a log entry.
                try {
                    viewModel.setSelectedSuggestionQuery(item.getSuggestionString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    SearchLog.e(TAG, "error: " + e.getLocalizedMessage());
                }
            });
        }
    }
}
