/*
 * Shows settings search results in a list that grows in steps. updateVisibleItems copies a prefix
 * of the full item list into visibleItems and, while more items remain, appends a footer entry
 * whose row expands the list. The overrides read visibleItems for the row count and for each
 * position's view-type code, build one of three holder kinds for codes 1001, 1002 or anything
 * else, and fill them. Other rows are bound with their item, the query text and the callbacks
 * object. The footer row's text depends on isFullyExpanded, and its listeners receive this
 * adapter.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.n1;

import app.bluetooth.CommonUtils;
import app.popcorn.PopcornWorker;
import app.searchresult.SearchItem;

import com.samsung.accessory.popcornmgr.R;

import ui.ActivityHelper;

import holders.FooterHolder;
import holders.MenuItemHolder;
import holders.SearchTagsHolder;
import holders.SearchTagsHost;

import touch.TouchHandler;

import java.util.ArrayList;
import java.util.List;

public final class SettingItemsAdapter extends k0_2 {
    /**
     * Full result list; this class only reads it and never changes it.
     */
    public final List allItems;
    public final PopcornWorker callbacks;
    public final String queryText;
    /**
     * Set once the visible list reaches the full list's size; nothing in this class sets it back
     * to false.
     */
    public boolean isFullyExpanded;
    /**
     * Starts true and is cleared when the whole list fits on the first fill, which also stops the
     * footer from being appended.
     */
    public boolean showExpandIcon;
    /**
     * Current slice shown on screen, including the footer entry that updateVisibleItems appends.
     */
    public final ArrayList visibleItems;

    public SettingItemsAdapter(ArrayList items, PopcornWorker callbacks, String queryText, Context context) {
        this.queryText = queryText;
        this.isFullyExpanded = false;
        this.showExpandIcon = true;
        this.visibleItems = new ArrayList();
        this.allItems = items;
        this.callbacks = callbacks;
        // Must follow the assignment of allItems, since the first fill reads it.
        updateVisibleItems();
        CommonUtils.logInfoSearch("Popcorn_SettingItemsRecyclerAdapter", "SettingItemsRecyclerAdapter ");
    }

    @Override // androidx.recyclerview.widget.k0_2
    public final int c(int position) {
        SearchItem searchItem = (SearchItem) this.visibleItems.get(position);
        int viewType = searchItem.viewType;
        // Codes 1001 and 1002 pass through unchanged; any other code, including 1003 and -1 as set
        // in SettingsView, is shown as a footer row (1004).
        return viewType != 1001 ? viewType != 1002 ? 1004 : 1002 : 1001;
    }

    @Override // androidx.recyclerview.widget.k0_2
    public final void f(n1 holder, int position) {
        int holderType;
        CommonUtils.logInfoSearch("Popcorn_SettingItemsRecyclerAdapter", "onBindViewHolder: position: " + position);
        SearchItem searchItem = (SearchItem) this.visibleItems.get(position);
        // The row kind comes from the holder's class, not from the item's code; only FooterHolder
        // takes the footer branch.
        if (holder instanceof MenuItemHolder) {
            holderType = 1001;
        } else if (holder instanceof SearchTagsHost) {
            holderType = 1002;
        } else {
            holderType = holder instanceof FooterHolder ? 1004 : -1;
        }
        if (holderType != 1004) {
            ((SearchTagsHolder) holder).bind(searchItem, this.queryText, this.callbacks);
            return;
        }
        FooterHolder footerHolder = (FooterHolder) holder;
        boolean expanded = this.isFullyExpanded;
        TextView textView = footerHolder.descriptionView;
        // Offers collapsing once the list is fully expanded, and expanding otherwise.
        if (expanded) {
            textView.setText(R.string.search_collapse_settings_search_desc);
        } else {
            textView.setText(R.string.search_expand_settings_search_desc);
        }
        // New listeners are set on every bind and replace those left from the holder's earlier
        // use.
        ActivityHelper clickListener = new ActivityHelper(4, this);
        View view = footerHolder.clickArea;
        view.setOnClickListener(clickListener);
        view.setOnTouchListener(new TouchHandler(3, this));
    }

    @Override // androidx.recyclerview.widget.k0_2
    public final n1 g(RecyclerView recyclerView, int viewType) {
        SearchTagsHolder holder;
        // Any code other than 1001 and 1002 inflates the footer layout, which matches the mapping
        // in c.
        switch (viewType) {
            case 1001:
                holder = new MenuItemHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.searchable_menus_item, recyclerView, false));
                break;
            case 1002:
                holder = new SearchTagsHost(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.searchable_menu_item_with_switch_control, recyclerView, false));
                break;
            default:
                holder = new FooterHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.searchable_menus_item_footer, recyclerView, false));
                break;
        }
        return holder;
    }

    /**
     * Each call rebuilds visibleItems from the start of allItems and uses the previous visible
     * size to decide how many items to take.
     */
    public final void updateVisibleItems() {
        ArrayList shown = this.visibleItems;
        int size = shown.size();
        List list = this.allItems;
        CommonUtils.logInfoSearch("Popcorn_SettingItemsRecyclerAdapter", "addItemsInShowList: count: " + size + " Total count: " + list.size() + " showExpandIcon: " + this.showExpandIcon + " isExpandedCompletely: " + this.isFullyExpanded);
        int shownCount = shown.size();
        int totalCount = list.size();
        shown.clear();
        // First fill: a list of at most four items is shown without its last element and with no
        // footer added; a longer list shows its first three items plus a footer, four rows in all.
        if (shownCount == 0) {
            if (totalCount <= 4) {
                shown.addAll(list);
                shown.remove(shown.size() - 1);
                this.showExpandIcon = false;
            } else {
                for (int i = 0; i < 3; i++) {
                    shown.add((SearchItem) list.get(i));
                }
            }
        } else if (shownCount + 10 < totalCount) {
            for (int i = 0; i < shownCount + 9; i++) {
                shown.add((SearchItem) list.get(i));
            }
        } else {
            for (int i = 0; i < totalCount - 1; i++) {
                shown.add((SearchItem) list.get(i));
            }
        }
        // The footer is a new item with a null label and code 1004, and it is always placed last.
        if (this.showExpandIcon) {
            SearchItem searchItem = new SearchItem(0);
            searchItem.label = null;
            searchItem.viewType = 1004;
            shown.add(searchItem);
        }
        if (shown.size() == totalCount) {
            CommonUtils.logInfoSearch("Popcorn_SettingItemsRecyclerAdapter", "addItemsInShowList: Expanded to the fullest");
            this.isFullyExpanded = true;
        }
    }

    @Override // androidx.recyclerview.widget.k0_2
    public final int a() {
        return this.visibleItems.size();
    }
}
