package app.searchresult;

/**
 * One searchable settings or tips entry, as read from the search index, and the row that shows it
 * in the result list.
 */
public class SearchItem {

    public String title;
    public String subtext;
    /** Menu path shown under the title, such as "Earbuds settings > Advanced". */
    public String path;
    /** Name of the drawable shown beside the entry. */
    public String icon;
    /** Class name of the screen that holds the entry. */
    public String fragment;
    /** How many pages below the top level the entry sits, as stored in the index. */
    public String depth;
    /** 1 for entries that open without a connection to the earbuds. */
    public int menuType;
    public int state;
    public int menuId;
    public String clickId;
    public int controlState;
    public int itemType;
    public int viewType;
    public String label;
    public String labelSource;
    public Object imageData;
    /** The query that found this entry. */
    public String query;

    public SearchItem() {
    }

    public SearchItem(int itemType) {
        this.itemType = itemType;
    }

    /** The screen class to open, which the index stores as the entry's fragment. */
    public String getClassName() {
        return fragment;
    }

    public String getName() {
        return title;
    }
}
