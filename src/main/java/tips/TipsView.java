package tips;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.CommonUtils;
import app.popcorn.PopcornWorker;
import app.searchresult.SearchItem;
import app.settings.SettingItemsAdapter;

/**
 * The tips card of the search results: the matching tips under the tips title. Once its rows are
 * ready it asks the screen's handler to show it (message 4).
 */
public final class TipsView {
    public final Context context;
    public final PopcornWorker listener;
    public final Handler handler;
    public final View rootView;
    public final TextView countView;
    public final RecyclerView recyclerView;
    public List searchResults;
    public ArrayList items;
    public String query;
    public SettingItemsAdapter adapter;

    public TipsView(Context context, PopcornWorker listener, Handler handler) {
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.searchable_menus, null);
        ((TextView) rootView.findViewById(R.id.title_setting_text)).setText(R.string.tips_title);
        this.countView = rootView.findViewById(R.id.title_setting_number);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    /**
     * The rows are the found tips plus the closing show-more row the list ends with.
     */
    public void createSearchResults(String query) {
        CommonUtils.logInfoSearch("Popcorn_TipsView", "createData: inside query: " + query);
        this.query = query;
        this.items = new ArrayList();
        for (Object found : searchResults) {
            SearchItem item = (SearchItem) found;
            item.viewType = 1001;
            items.add(item);
        }
        SearchItem footerItem = new SearchItem(0);
        footerItem.viewType = 1004;
        items.add(footerItem);
        handler.sendEmptyMessage(4);
    }
}
