/*
 * Shows saved search queries as a list of at most six tappable rows. Each row passes a tap on its
 * text, a tap on its delete icon, and any touch to the OnClickSearchHistoryItem given at
 * construction. New data arrives through displaySavedQuery. It can be called directly or through
 * the listener from getAdapterListener, which reaches the adapter only through a weak reference.
 * Every row uses the same history-item layout, whatever getItemViewType reports.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.recentsearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.hearablemgr.core.searchable.savedqueries.SearchHistoryAdapterListener;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.OnClickSearchHistoryItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "Popcorn_SearchHistoryAdapter";

    private final OnClickSearchHistoryItem activityListener;

    private List<SavedQueryItem> mQueryItems;
    private SearchHistoryAdapterListenerClass searchHistoryAdapterListenerClass;

    /**
     * A null list keeps the current data but still triggers a full rebind. An empty list also
     * tells the activity listener the history is empty, while a non-empty list sends no matching
     * false signal.
     */
    public void displaySavedQuery(List<SavedQueryItem> mQueryItems) {
        if (mQueryItems!=null) {
            SearchLog.i(TAG,"displaySavedQuery: going to change the history data size: "
                    +mQueryItems.size());
            this.mQueryItems = mQueryItems;
            if (this.mQueryItems.size()==0)
                activityListener.searchHistoryIsEmpty(true);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the single listener built in the constructor, so code holding it can push new query
     * lists without keeping this adapter strongly reachable.
     */
    public SearchHistoryAdapterListener getAdapterListener() {
        return searchHistoryAdapterListenerClass;
    }

    public SearchHistoryAdapter(List<SavedQueryItem> mQueryItems,
                                OnClickSearchHistoryItem activityListener) {
        this.mQueryItems = mQueryItems;
        this.activityListener = activityListener;

        if (searchHistoryAdapterListenerClass==null)
            searchHistoryAdapterListenerClass = new SearchHistoryAdapterListenerClass(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchLog.d(TAG,"onCreateViewHolder: inside");
        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.searchable_entry_history_item,parent,false);
        return new MainItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The query text is captured at each bind, so the lambdas below act on the string shown in
        // this row even after the holder is recycled and rebound.
        final String text = mQueryItems.get(position).getQueryString();
        if (holder instanceof MainItemViewHolder) {
            MainItemViewHolder mainHolder = (MainItemViewHolder) holder;
            mainHolder.historyText.setText(text);
            mainHolder.mainLayout.setOnClickListener(view ->
                                     activityListener.onClick(text));
            mainHolder.historyDelete.setOnClickListener(view ->
                                     activityListener.removeFromHistory(text));
            // Returning false leaves the touch unconsumed, so the click listener on the same
            // layout still fires after the activity is told about the touch.
            mainHolder.mainLayout.setOnTouchListener((view, motionEvent) -> {
                touchedNotifyActivity();
                return false;
            });
        }
    }

    private void touchedNotifyActivity() {
        if (activityListener!=null)
         activityListener.onTouchListener();
    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows; with nine saved queries only the first six are bound.
        return Math.min(mQueryItems.size(), 6);
    }

    @Override
    public int getItemViewType(int position) {
        int viewTypeInt = -1;
        if (mQueryItems == null) {
            SearchLog.e(TAG, "inside viewtype but list is null");
            return viewTypeInt;
        }

        // Only the first five positions can keep type 1001. For example, position 5 in a six-row
        // list reports 1004 even if its item says 1001. onCreateViewHolder ignores this value.
        if (mQueryItems.get(position).getViewType() == 1001 &&
                position < 5) {
            viewTypeInt = 1001;
        } else {
            viewTypeInt = 1004;
        }
        return viewTypeInt;
    }

    /**
     * Holds the adapter weakly; once the adapter has been collected, updates are logged as errors
     * and dropped instead of applied.
     */
    private static class SearchHistoryAdapterListenerClass implements SearchHistoryAdapterListener {

        WeakReference<SearchHistoryAdapter> adapterWeakReference;
        SearchHistoryAdapterListenerClass(SearchHistoryAdapter adapter) {
            this.adapterWeakReference = new WeakReference<>(adapter);
        }
        @Override
        public void displaySavedQuery(List<SavedQueryItem> list) {
            SearchLog.d(TAG,"SearchHistoryAdapterListenerClass displaySavedQuery");
            if (adapterWeakReference!=null && adapterWeakReference.get()!=null) {
                adapterWeakReference.get().displaySavedQuery(list);
            } else {
                SearchLog.e(TAG,"displaySavedQuery something is wrong");
            }
        }
    }

    static class MainItemViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout mainLayout;
        private final ImageView historyDelete;
        private final TextView historyText;

        /**
         * All three ids must exist in the history-item layout, and each field is set once per
         * holder.
         */
        MainItemViewHolder(@NonNull View itemView) {
            super(itemView);
            SearchLog.d(TAG,"ViewHolder: inside");
            mainLayout = itemView.findViewById(R.id.history_item_layout);
            historyDelete = itemView.findViewById(R.id.history_delete);
            historyText = itemView.findViewById(R.id.history_name);
        }
    }
}
