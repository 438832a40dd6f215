package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

/**
 * Base of the rows of a results card; each row kind binds its item in updateStatus.
 */
public abstract class SettingItemViewHolder extends RecyclerView.ViewHolder {

    public SettingItemViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void updateStatus(SettingsItem item, String word,
                                      SearchViewsHelperInterface searchViewsHelperInterface);
}
