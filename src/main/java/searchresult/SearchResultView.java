package searchresult;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResult;

/**
 * The search screen as its presenter sees it, under the name the shrunk classes use; it is the
 * view side of the SearchResult contract.
 */
public interface SearchResultView extends SearchResult.View {
}
