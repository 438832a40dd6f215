package searchapi;

import java.util.ArrayList;
import java.util.List;

import searchitem.SearchResultItem;

/**
 * Stand-in for the phone finder library's search result (galaxyfinder), which is not served: the
 * items found for one query and a result code.
 */
public abstract class SearchResult {
    public final String query;
    public int resultCode;
    private final List<SearchResultItem> items = new ArrayList<>();

    protected SearchResult(String query) {
        this.query = query;
    }

    public void addItem(SearchResultItem item) {
        items.add(item);
    }

    public List<SearchResultItem> getItems() {
        return items;
    }
}
