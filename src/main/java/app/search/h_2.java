package app.search;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.bluetooth.CommonUtils;
import suggestion.SavedSuggestionItem;
import suggestion.SearchSuggestion;

/**
 * SearchProviderHelper under its shrunk name, in the two roles the search screens use: made with a
 * screen it hands out that screen's view models (t); y gives the one made with the search index,
 * whose source is the content resolver the index is reached through.
 */
public final class h_2 {
    private static h_2 index;

    private final ViewModelProvider provider;
    public final Object source;

    public h_2(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
        this.source = null;
    }

    private h_2(ContentResolver resolver) {
        this.provider = null;
        this.source = resolver;
    }

    public static synchronized h_2 y() {
        if (index == null) {
            index = new h_2(Application.getContext().getContentResolver());
        }
        return index;
    }

    public ViewModel t(Class modelClass) {
        return provider.get(modelClass);
    }

    /**
     * The saved tags, newest first, as the suggestion lists of the search screens bind them.
     */
    public ArrayList getAllSearchSuggestionItems() {
        ArrayList<SavedSuggestionItem> items = new ArrayList<>();
        for (com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem item
                : SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems()) {
            items.add(new SavedSuggestionItem(item.getSuggestionString()));
        }
        return items;
    }

    /**
     * Returns the number of rows deleted, or -1 when the index can't be reached.
     */
    public int deleteFromResolver(Uri uri, String selection, String[] selectionArgs) {
        try {
            return ((ContentResolver) source).delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            CommonUtils.logError("Popcorn_SearchProviderOperationHelper", "Exception e: " + e.getMessage());
            return -1;
        }
    }

    /**
     * What the search index is built in: the app's context.
     */
    public final Object holder = Application.getContext();

    /**
     * The index is built off the main thread, one build at a time.
     */
    public final Object executor = Executors.newSingleThreadExecutor();

    /**
     * The one made with the search index, as the index build asks for it.
     */
    public static h_2 getInstance() {
        return y();
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return ((ContentResolver) source).delete(uri, selection, selectionArgs);
    }

    /**
     * One index row per item read from search_db.xml. Returns the count the provider reports.
     */
    public int bulkInsertItems(List<SearchSuggestion> items) throws RemoteException {
        ContentValues[] values = new ContentValues[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = toIndexRow(items.get(i));
        }
        return ((ContentResolver) source).bulkInsert(PrefsIndexColumns.contentUri, values);
    }

    /**
     * One tag row per (tag, item) pair, the tag's name in "tagvalue".
     */
    public int bulkInsertTagItems(HashMap<String, List<SearchSuggestion>> tags) throws RemoteException {
        ArrayList<ContentValues> values = new ArrayList<>();
        for (Map.Entry<String, List<SearchSuggestion>> tag : tags.entrySet()) {
            for (SearchSuggestion item : tag.getValue()) {
                ContentValues value = toIndexRow(item);
                value.put("tagvalue", tag.getKey());
                values.add(value);
            }
        }
        return ((ContentResolver) source).bulkInsert(TagColumns.contentUri, values.toArray(new ContentValues[0]));
    }

    /**
     * The columns in the fields the index build fills from each item's tags.
     */
    private static ContentValues toIndexRow(SearchSuggestion item) {
        ContentValues value = new ContentValues();
        value.put("title", item.first);
        value.put("subtext", item.second);
        value.put("path", item.third);
        value.put("depth", item.fourth);
        value.put("fragment", item.fifth);
        value.put("icon", item.sixth);
        value.put("valid", item.enabled);
        value.put("menutype", item.count);
        value.put("menuid", item.position);
        value.put("state", item.priority);
        value.put("clickid", item.label);
        value.put("controlstate", item.kind);
        value.put("ctrl", item.tag);
        return value;
    }
}
