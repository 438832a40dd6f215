package searchapi;

/**
 * Stand-in for the phone finder library's plain search result (galaxyfinder), which is not
 * served.
 */
public class SearchResultImpl extends SearchResult {

    public SearchResultImpl(String query) {
        super(query);
    }
}
