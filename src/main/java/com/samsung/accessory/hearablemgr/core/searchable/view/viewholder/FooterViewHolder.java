/*
 * Binds the footer row of a search results list, whose only content is a show-more label. The
 * label switches between a collapse and an expand string depending on whether the list is
 * expanded. The generic three-argument binding does nothing, so callers have to use the boolean
 * overload to set the text.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

public class FooterViewHolder extends SettingItemViewHolder {

    private static final String TAG = "Popcorn_FooterViewHolder";

    public final RelativeLayout parentLayout;
    public final TextView showMoreText;

    public FooterViewHolder(View v) {
        super(v);
        SearchLog.i(TAG, "FooterViewHolder Creation");
        parentLayout = v.findViewById(R.id.apps_item_footer_parent);
        showMoreText = v.findViewById(R.id.show_more_text);
    }

    /**
     * Does nothing for the footer, because no settings item is shown here; the label changes only
     * through the boolean overload below.
     */
    @Override
    public void updateStatus(SettingsItem item, String word,
                             SearchViewsHelperInterface searchViewsHelperInterface) {
    }

    /**
     * Method to update the UI
     *
     * @param isExpanded boolean value to update the text
     */
    public void updateStatus(Context context, boolean isExpanded) {
        // True shows the collapse string and false shows the expand string, so the label always
        // offers the opposite of the current state.
        if (isExpanded) {
            showMoreText.setText(R.string.search_collapse_settings_search_desc);
        } else {
            showMoreText.setText(R.string.search_expand_settings_search_desc);
        }
    }
}
