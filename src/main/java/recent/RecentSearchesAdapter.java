package recent;

import com.samsung.accessory.hearablemgr.core.searchable.savedqueries.SearchHistoryAdapterListener;
import com.samsung.accessory.hearablemgr.core.searchable.view.OnClickSearchHistoryItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.recentsearch.SearchHistoryAdapter;

import java.util.List;

/**
 * The recent-queries list of the search screen under the name the screen gives it; listener is
 * where the history manager hands the saved queries once read.
 */
public final class RecentSearchesAdapter extends SearchHistoryAdapter {
    public final SearchHistoryAdapterListener listener;

    public RecentSearchesAdapter(List queries, OnClickSearchHistoryItem clicks) {
        super(queries, clicks);
        this.listener = getAdapterListener();
    }
}
