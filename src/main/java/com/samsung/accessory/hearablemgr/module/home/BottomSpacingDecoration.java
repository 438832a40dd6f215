/*
 * Supplies RecyclerView item offsets that insert a fixed bottom gap between rows, measured in
 * whatever units the caller passed.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    // Adds the spacing below every item except the last one.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        // A null holder gives position -1, which still gets the gap. For example, with 3 items,
        // positions 0 and 1 get the gap and position 2 gets none. With 0 items the check is -1 <
        // -1, so nothing is added.
        if ((viewHolder != null ? viewHolder.getAdapterPosition() : -1) < recyclerView.getAdapter().getItemCount() - 1) {
            rect.bottom = this.bottomSpacing;
        }
    }
}
