package com.samsung.accessory.hearablemgr.module.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n1;
import androidx.recyclerview.widget.r0_2;

public final class BottomSpacingDecoration extends r0_2 {
    public final int bottomSpacing;

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    // Adds the spacing below every item except the last one.
    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView) {
        n1 viewHolder = RecyclerView.Y(view);
        // A view with no holder counts as -1, which gets the spacing whenever a() is above 0. With
        // a() of 5, values 0 to 3 get it and 4 does not.
        if ((viewHolder != null ? viewHolder.c() : -1) < recyclerView.getAdapter().a() - 1) {
            rect.bottom = this.bottomSpacing;
        }
    }
}
