package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import java.util.WeakHashMap;

/**
 * The served SuggestionsAdapter (the search box's suggestion list) under its shrunk names: q is
 * the search view and r what it searches; g asks the suggestions provider, b shows a new cursor
 * and c gives the text of a row.
 */
public class p4_2 extends SuggestionsAdapter {
    public final SearchView q;
    public final SearchableInfo r;

    public p4_2(Context context, SearchView searchView, SearchableInfo searchable,
            WeakHashMap<String, Drawable.ConstantState> outsideDrawablesCache) {
        super(context, searchView, searchable, outsideDrawablesCache);
        this.q = searchView;
        this.r = searchable;
    }

    /** At most 50 rows, as many as the served adapter asks for. */
    public final Cursor g(SearchableInfo searchable, String query) {
        return getSearchManagerSuggestions(searchable, query, 50);
    }

    public final void b(Cursor cursor) {
        changeCursor(cursor);
    }

    public final CharSequence c(Cursor cursor) {
        return convertToString(cursor);
    }
}
