/*
 * Inflates the settings search layout and turns a search result list into display items for it.
 * createSearchResults tags each result in place with a view-type code derived from its itemType
 * and builds its label. It collects the results in filteredItems followed by a trailing footer
 * entry, then sends message 3 to the handler given at construction. When searchResults is null,
 * filteredItems is left empty but the message is still sent.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.picker.widget.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.CommonUtils;
import app.popcorn.PopcornWorker;
import app.popcorn.live.Callback;
import app.searchresult.SearchItem;

import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SettingsView {
    public SettingItemsAdapter adapter;
    public final Context context;
    public List searchResults;
    public String currentQuery;
    public ArrayList filteredItems;
    public final Handler handler;
    public final PopcornWorker itemCallbacks;
    public View rootView;
    public TextView numberTitleView;
    public RecyclerView recyclerView;

    public SettingsView(Context context, PopcornWorker itemCallbacks, e_2 handler) {
        this.context = context;
        this.handler = handler;
        this.itemCallbacks = itemCallbacks;
        CommonUtils.logInfo("Popcorn_SettingsView", "init");
        // Inflated with no parent; the two views looked up below are children of this root.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.searchable_menus, null);
        this.numberTitleView = (TextView) this.rootView.findViewById(R.id.title_setting_number);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
    }

    public final void createSearchResults(String query) {
        CommonUtils.logInfoSearch("Popcorn_SettingsView", "createData: inside query: " + query);
        this.currentQuery = query;
        // Each call creates a new list, so a list from an earlier call that is held elsewhere is
        // left unchanged.
        this.filteredItems = new ArrayList();

        if (this.searchResults != null) {
            Iterator iterator = this.searchResults.iterator();
            while (iterator.hasNext()) {
                SearchItem item = (SearchItem) iterator.next();
                CommonUtils.logInfoSearch("Popcorn_SettingsView", "createData: found the menu");
                CommonUtils.logInfoSearch("Popcorn_SettingsView", "searchResultList size : " + this.searchResults.size());
                CommonUtils.logInfoSearch("Popcorn_SettingsView", "item getTitle : " + item.title);
                // itemType 0, 1 and 2 map to 1001, 1002 and 1003, and any other value gives -1;
                // the item objects in searchResults are changed in place.
                item.viewType = item.itemType == 0 ? 1001 : item.itemType == 1 ? 1002 : item.itemType == 2 ? 1003 : -1;
                item.label = Callback.buildLabel(item.labelSource);
                this.filteredItems.add(item);
                // A missing image only logs a warning, because the item has already been added.
                if (item.imageData == null) {
                    CommonUtils.logWarn("Popcorn_SettingsView", "createData: image data is null so cannot add the data");
                }
            }
            // Trailing footer entry for the expand/collapse row
            SearchItem footerItem = new SearchItem(0);
            footerItem.label = null;
            footerItem.viewType = 1004;
            this.filteredItems.add(footerItem);
        } else {
            CommonUtils.logWarn("Popcorn_SettingsView", "createData: appsSetupList is NULL");
        }
        // Sent whether or not any results existed.
        this.handler.sendEmptyMessage(3);
    }
}
