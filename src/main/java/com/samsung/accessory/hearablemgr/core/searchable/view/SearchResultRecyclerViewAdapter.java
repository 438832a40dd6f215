/*
 * Shows search result cards in a RecyclerView, one per ViewData in the list it is given. It holds
 * that list without copying, so changes the caller makes to it show up once the adapter is
 * notified. Each card uses the same container layout, and binding moves the ViewData's prebuilt
 * view into it.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

import java.util.List;

/**
 * Adapter class for recycler view in SearchResultFragment
 */
public class SearchResultRecyclerViewAdapter extends
        RecyclerView.Adapter<SearchResultRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "Popcorn_SearchResultRecyclerViewAdapter";

    private final List<ViewData> viewsDataList;

    public SearchResultRecyclerViewAdapter(List<ViewData> viewsDataList) {
        this.viewsDataList = viewsDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchLog.d(TAG, "inside onCreateViewHolder");
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.searchable_card_container, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchLog.i(TAG, "inside onBindViewHolder position: " + position + " view type: " + viewsDataList.get(position).getViewCategory() + " size: " + viewsDataList.size());
        // The recycled container may still hold the view from an earlier binding, so it is emptied
        // first.
        holder.mCardView.removeAllViews();
        // An Android view can have only one parent, and addView throws if it already has one. The
        // prebuilt view is therefore detached from any other container before it is added here.
        if (viewsDataList.get(position).getView().getParent() != null) {
            ((ViewGroup) viewsDataList.get(position).getView().getParent()).removeView(viewsDataList.get(position).getView());
        }
        // The card fills the width and takes the height of its content.
        holder.mCardView.addView(viewsDataList.get(position).getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemCount() {
        return viewsDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout mCardView;

        ViewHolder(RelativeLayout cardView) {
            super(cardView);
            mCardView = cardView;
        }
    }
}
