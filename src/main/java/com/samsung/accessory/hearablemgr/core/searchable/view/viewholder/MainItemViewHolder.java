/*
 * Binds one search result row for a settings entry. The row shows a title and subtitle with the
 * search word highlighted, plus an optional path and icon, and a divider that is hidden on the
 * first row. Each bind replaces the click and touch listeners so they act on the item now shown. A
 * tap first saves the query through the helper when one is present, then opens the setting through
 * ActionUtil, then sends an analytics event labelled with the item title.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.ActionUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.ImageUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

public class MainItemViewHolder extends SettingItemViewHolder {

    private static final String TAG = "Popcorn_MainItemViewHolder";

    public final LinearLayout parentLayout;
    public final ImageView imageView;
    public final View itemDividerView;
    public final TextView titleTextView, subtitleTextView, pathTextView;

    public MainItemViewHolder(View v) {
        super(v);
        SearchLog.i(TAG, "MainItemViewHolder Creation");
        parentLayout = v.findViewById(R.id.apps_parent);
        imageView = v.findViewById(R.id.app_image);
        titleTextView = v.findViewById(R.id.menu_title);
        subtitleTextView = v.findViewById(R.id.menu_subtitle);
        pathTextView = v.findViewById(R.id.menu_path_name);
        itemDividerView = v.findViewById(R.id.item_divider_view);
    }

    @Override
    public void updateStatus(SettingsItem item, String word,
                             SearchViewsHelperInterface searchViewsHelperInterface) {
        // The first adapter row hides its divider with INVISIBLE rather than GONE, so the divider
        // keeps its space and row heights stay equal. If the holder has no position (NO_POSITION,
        // -1), the divider is shown.
        int position = getAbsoluteAdapterPosition();
        if (position == 0) {
            itemDividerView.setVisibility(View.INVISIBLE);
        } else {
            itemDividerView.setVisibility(View.VISIBLE);
        }
        CharSequence titleHighlighted = TextHighlightUtil.highlightText(getContext(), word,
                item.getTitle());
        titleTextView.setText(titleHighlighted);
        String subtext = item.getSubtext();

        // Rows are recycled, so both branches must set visibility. Without the VISIBLE branch, a
        // row reused from an item that had no subtitle would keep its subtitle hidden.
        if (TextUtils.isEmpty(subtext)) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            CharSequence subtitleHighlighted = TextHighlightUtil.highlightText(getContext(), word,
                    subtext);
            SearchLog.i(TAG, "onBindViewHolder: highlight is done for position: " + position);
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(subtitleHighlighted);
        }

        String path = item.getPath();

        // The path is shown as plain text with no highlighting, unlike the title and subtitle.
        if (TextUtils.isEmpty(path)) {
            pathTextView.setVisibility(View.GONE);
        } else {
            pathTextView.setVisibility(View.VISIBLE);
            pathTextView.setText(path);
        }

        // The icon string is turned into a drawable by ImageUtil, and the image view is hidden
        // when the string is empty or null.
        if (TextUtils.isEmpty(item.getIcon())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(ImageUtil.getImageDrawable(getContext(), item.getIcon()));
            imageView.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind so that it captures this item and not one from
        // an earlier use of the holder. The query is saved before navigation, and the helper is
        // optional.
        parentLayout.setOnClickListener(v -> {
            SearchLog.i(TAG, "Main Item");
            if (searchViewsHelperInterface != null) {
                searchViewsHelperInterface.saveSearchQuery(item.getTitle());
            }
            ActionUtil.onSettingsItemClick(getContext(), item);

            SamsungAnalyticsUtil.sendEvent(
                    "SRCH0202",
                    "SRCH01",
                    item.getTitle()
            );
        });

        // Returning false leaves the touch unconsumed, so the click listener above still fires;
        // the helper is only notified.
        parentLayout.setOnTouchListener((v, event) -> {
            if (searchViewsHelperInterface != null) {
                searchViewsHelperInterface.onTouchListener();
            }
            return false;
        });

    }
}
