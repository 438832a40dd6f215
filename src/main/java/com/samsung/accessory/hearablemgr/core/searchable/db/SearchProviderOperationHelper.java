/*
 * Wraps the app's ContentResolver so the settings-search tables can be filled, cleared and queried
 * through a content provider. Write methods turn SearchItem objects, tags and words into
 * ContentValues rows and send them in bulk to the index, tag, word and saved-tag tables. Read
 * methods build parameterised selections, turn each row into a SettingsItem through
 * parseSearchItem, and keep only rows whose click id SearchUtil accepts. The isInter flag chooses
 * between rows whose path contains the localized tips title and rows whose path does not.
 * parseSearchXmlAndInsertToDB rebuilds all four tables on a background thread. The single shared
 * instance comes from getInstance.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.ResultWrapper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.SearchAdapter;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.JapaneseCharacter;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SearchProviderOperationHelper {

    private static final String TAG = "Popcorn_SearchProviderOperationHelper";

    /**
     * Created lazily by getInstance; because that method is synchronized, concurrent first calls
     * still produce one instance.
     */
    private static SearchProviderOperationHelper mInstance = null;

    /**
     * Read once in the constructor; insert, query, update and delete return a sentinel (null or
     * -1) instead of calling through when it is null.
     */
    private final ContentResolver mCr;
    private final Context mContext;

    /**
     * A single-thread executor runs rebuild tasks from parseSearchXmlAndInsertToDB one at a time
     * in submission order, so two rebuilds never interleave their delete and insert steps.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Uses the application context rather than a caller's context, so the singleton does not hold
     * on to any activity.
     */
    private SearchProviderOperationHelper() {
        mContext = Application.getContext();
        mCr = mContext.getContentResolver();
    }

    public synchronized static SearchProviderOperationHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SearchProviderOperationHelper();
        }

        return mInstance;
    }

    /**
     * Maps each SearchItem to one row of 13 columns keyed by literal column names. The array is
     * sized to items.size(), so every slot is filled. Returns the row count reported by the
     * provider for the index table.
     */
    public int bulkInsert(List<SearchItem> items) throws RemoteException {
        ContentValues[] values = new ContentValues[items.size()];
        int index = 0;
        for (SearchItem item : items) {
            ContentValues value = new ContentValues();
            value.put("title", item.getTitle());
            value.put("subtext", item.getSubtext());
            value.put("path", item.getPath());
            value.put("depth", item.getDepth());
            value.put("icon", item.getIcon());
            value.put("fragment", item.getFragment());
            value.put("valid", item.isValid());
            value.put("menutype", item.getMenuType());
            value.put("menuid", item.getMenuId());
            value.put("state", item.getState());
            value.put("clickid", item.getClickId());
            value.put("controlstate", item.getControlState());
            value.put("ctrl", item.getCtrlAttr());
            values[index] = value;
            index++;
        }

        return bulkInsert(SearchContract.IndexEntry.CONTENT_URI, values);
    }
    /**
     * Flattens the map into one row per (tag, item) pair, adding a tagvalue column to the same 13
     * columns. For example, {"a":[x,y], "b":[z]} yields 3 rows. The item is repeated under each
     * tag it appears in.
     */
    public int bulkInsertTagItems(HashMap<String, List<SearchItem>> values) throws RemoteException {
        // The total is computed up front so the array has exactly one slot per pair and no null
        // entries reach the provider.
        int size = getMapSizeForCvsArray(values);
        SearchLog.d(TAG,"bulkInsertTagItems : size : " + size);
        ContentValues[] tagValues = new ContentValues[size];
        int index = 0;
        // HashMap iteration order is unspecified, so the order in which tag rows are inserted can
        // differ between runs.
        for (String tagName: values.keySet()) {
            for (SearchItem item : values.get(tagName)) {
                SearchLog.d(TAG,"bulkInsertTagItems : tagName : " + tagName);
                ContentValues value = new ContentValues();
                value.put("tagvalue", tagName);
                value.put("title", item.getTitle());
                value.put("subtext", item.getSubtext());
                value.put("path", item.getPath());
                value.put("depth", item.getDepth());
                value.put("icon", item.getIcon());
                value.put("fragment", item.getFragment());
                value.put("valid", item.isValid());
                value.put("menutype", item.getMenuType());
                value.put("menuid", item.getMenuId());
                value.put("state", item.getState());
                value.put("clickid", item.getClickId());
                value.put("controlstate", item.getControlState());
                value.put("ctrl", item.getCtrlAttr());
                tagValues[index] = value;
                index++;
            }
        }

        return bulkInsert(SearchContract.TagIndexEntry.CONTENT_URI, tagValues);
    }

    /**
     * Because the input is a set, duplicate words have already collapsed, and each distinct word
     * becomes one wordvalue row.
     */
    public int bulkInsertWordItems(HashSet<String> wordList) {
        ContentValues[] wordValues = new ContentValues[wordList.size()];
        int index = 0;
        for(String s: wordList) {
            ContentValues value = new ContentValues();
            value.put("wordvalue", s);
            wordValues[index] = value;
            index++;
        }

        return bulkInsert(SearchContract.WordIndexEntry.CONTENT_URI, wordValues);
    }

    /**
     * Unlike the word insert, the input is a list, so duplicate entry tags are inserted as
     * separate rows.
     */
    public int bulkInsertEntryTagItems(List<String> entryTagList) throws RemoteException {
        ContentValues[] entryTagValues = new ContentValues[entryTagList.size()];
        int index = 0;
        for (String entryTag : entryTagList) {
            ContentValues value = new ContentValues();
            value.put("tagname", entryTag);
            entryTagValues[index] = value;
            index++;
        }

        return bulkInsert(SearchContract.SavedTagIndexEntry.CONTENT_URI, entryTagValues);
    }

    /**
     * Every bulk helper funnels through here. It has no null check and no exception catch, so
     * provider exceptions propagate to the caller, unlike insert, query and delete.
     */
    protected int bulkInsert(Uri uri, ContentValues[] values) {
        return mCr.bulkInsert(uri, values);
    }

    /**
     * Passes no selection and no arguments, so no row filter is applied to the index table.
     */
    public int deleteAll() throws RemoteException {
        return delete(SearchContract.IndexEntry.CONTENT_URI, null, null);
    }
    public int deleteAllWordItems() {
        return delete(SearchContract.WordIndexEntry.CONTENT_URI, null, null);
    }

    public int deleteAllTagItems() throws RemoteException {
        return delete(SearchContract.TagIndexEntry.CONTENT_URI, null, null);
    }

    public int deleteAllSavedTagItems() {
        return delete(SearchContract.SavedTagIndexEntry.CONTENT_URI,null,null);
    }

    /**
     * Reconstructs the schema on the writable database, then only schedules re-population on the
     * executor. The method returns before any rows are inserted, and it passes null to reconstruct
     * if the database could not be opened.
     */
    public void recreateSearchDB() {
        SQLiteDatabase db = getWritableDatabase();
        SearchDatabaseHelper.getInstance(mContext).reconstruct(db);
        SearchLog.iw(TAG, "recreating_db");
        parseSearchXmlAndInsertToDB();
    }

    /**
     * Turns a failure to open the database into a null return plus a log entry, rather than an
     * exception.
     */
    private SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;

        try {
            db = SearchDatabaseHelper.getInstance(mContext).getWritableDatabase();
        } catch (SQLiteException e) {
            SearchLog.ew(TAG, "Cannot open writable database" + e);
        }

        return db;
    }

    /**
     * Writes ten columns, title through state. Unlike bulkInsert, it does not set clickid,
     * controlstate or ctrl.
     */
    public Uri insert(SearchItem item) throws RemoteException {
        final ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("subtext", item.getSubtext());
        values.put("path", item.getPath());
        values.put("depth", item.getDepth());
        values.put("icon", item.getIcon());
        values.put("fragment", item.getFragment());
        values.put("valid", item.isValid());
        values.put("menutype", item.getMenuType());
        values.put("menuid", item.getMenuId());
        values.put("state", item.getState());

        return insert(SearchContract.IndexEntry.CONTENT_URI, values);
    }

    /**
     * Deleting any row with the same tagname before inserting keeps each tag stored once. A newly
     * inserted row normally gets a larger rowId, which moves the tag to the front of
     * getAllSearchSuggestionItems (ordered by rowId DESC).
     */
    public void insertSavedTagItem(String tagName) throws RemoteException {
        final ContentValues values = new ContentValues();
        values.put("tagname", tagName);

        try {
            delete(SearchContract.SavedTagIndexEntry.CONTENT_URI,
                    "tagname = ?", new String[]{tagName});
            Uri uri = insert(SearchContract.SavedTagIndexEntry.CONTENT_URI, values);
            SearchLog.i(TAG, "uri : " + uri);
        } catch (Exception e) {
            SearchLog.e(TAG, "can not update search tag. error: " + e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same delete-then-insert pattern keyed on the exact query text, so repeating a query
     * replaces its old row and its timestamp.
     */
    public void insertSavedQueryItem(SavedQueryItem queryItem) throws RemoteException {
        final ContentValues values = new ContentValues();
        values.put("query", queryItem.getQueryString());
        values.put("timestamp", queryItem.getTimestamp());
        try {
            delete(SearchContract.SavedQueriesEntry.CONTENT_URI, "query = ?",
                    new String[]{queryItem.getQueryString()});
            Uri uri = insert(SearchContract.SavedQueriesEntry.CONTENT_URI, values);
            SearchLog.i(TAG, "uri : " + uri);
        } catch (Exception e) {
            SearchLog.e(TAG, "Cannot update saved Search queries" + e);
        }
    }

    /**
     * Returns null when there is no resolver; callers only log the resulting uri.
     */
    private Uri insert(Uri uri, ContentValues values) {
        if (mCr == null) {
            return null;
        }

        return mCr.insert(uri, values);
    }

    /**
     * Returns null when the resolver or the uri is missing, or when the provider throws. Callers
     * must handle null and own closing any cursor returned.
     */
    private Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                         String sortOrder) {
        if (mCr == null || uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = mCr.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception query e: " + e.getMessage());
        }

        return cursor;
    }

    /**
     * Returns -1 both when there is no resolver and when the update throws, which tells failure
     * apart from an update of 0 rows.
     */
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        if (mCr == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mCr.update(uri, values, selection, selectionArgs);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception update e: " + e.getMessage());
        }

        return result;
    }

    /**
     * A null queryString sends no selection, so the delete is not limited to one query. Otherwise
     * only rows whose query equals the string exactly are removed.
     */
    public int deleteSavedQueryItem(String queryString) throws RemoteException {
        String selection = queryString == null ? null : "query = ?";
        String[] selectionArgs = queryString != null ? new String[]{queryString} : null;
        return delete(SearchContract.SavedQueriesEntry.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Returns -1 both when there is no resolver and when the provider throws, and logs only the
     * message.
     */
    private int delete(Uri uri, String selection, String[] selectionArgs) {
        if (mCr == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mCr.delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception e: " + e.getMessage());
        }

        return result;
    }

    /**
     * Appending "*" turns the text into a full-text prefix term for MATCH; for example, "blue"
     * becomes "blue*" and can match words starting with "blue". The caller must check the returned
     * cursor for null and close it.
     */
    public Cursor getSearchResultCursor(String query) {
        query = query + "*";
        String selection = "title MATCH ? OR subtext MATCH ?";
        String[] selectionArgs = new String[] { query, query };

        return query(SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay,
                selection,
                selectionArgs,
                null);
    }

    /**
     * The SQL only pre-filters here. It keeps rows whose title or subtext is at least as long as
     * the query and whose path passes the tips filter. The real matching is done afterwards by
     * FuzzySearch.searchUnordered over each row's title and subtext joined together.
     */
    public List<SettingsItem> getFuzzySearchResultList(String query, boolean isInter) {
        SearchLog.i(TAG, "getFuzzySearchResultList " + query);
        ArrayList<SettingsItem> cursorList = new ArrayList<>();
        String tipsTitle = mContext.getResources().getString(R.string.tips_title);
        // This single argument binds the only placeholder, the path LIKE. Wrapping the tips title
        // in % matches it anywhere in the path; isInter true keeps those rows and false excludes
        // them.
        final String[] myWhereArgs = new String[] { "%" + tipsTitle + "%" };
        String WHERE_CLAUSE;
        //Japanese queries are matched against both Hiragana and Katakana
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            WHERE_CLAUSE = selectionFuzzySearchJapan(query, JapaneseCharacter.convertHiraganaToKatakana(query),
                    isInter);
        } else {
            // The query length is formatted straight into the SQL as a number. For example, "wifi"
            // gives "(LENGTH(title) >= 4 OR LENGTH(subtext) >= 4) AND path LIKE ?" when isInter is
            // true.
            WHERE_CLAUSE = isInter?
                       String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                                "title", query.length(),
                                            "subtext", query.length(),
                                            "path")
                       : String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s NOT LIKE ?",
                                "title", query.length(),
                                            "subtext", query.length(),
                                            "path");
        }

        Cursor cursor = query(SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay,
                WHERE_CLAUSE,
                myWhereArgs,
                null);

        // An empty cursor falls into the else branch and is closed there, even though the log says
        // the cursor is null.
        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getFuzzySearchResultList: cursor is not null: " + cursor.getCount());
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SettingsItem settingsItem = parseSearchItem(cursor, tipsTitle, isInter);
                    // Only rows whose click id passes SearchUtil.checkItemIsValid are kept, so the
                    // fuzzy matcher never sees the others.
                    if (SearchUtil.checkItemIsValid(settingsItem.getClickId())) {
                        cursorList.add(settingsItem);
                    }
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        } else {
            SearchLog.e(TAG, "getFuzzySearchResultList: cursor is null");
            if (cursor != null) cursor.close();
        }

        //combine title and subtext into a single search term
        SearchAdapter<SettingsItem> adapter = eachItem ->
                TextUtils.isEmpty(eachItem.getSubtext())? eachItem.getTitle(): eachItem.getTitle() + " " + eachItem.getSubtext();

        List<SettingsItem> items = new ArrayList<>();
        if (!cursorList.isEmpty()) {
            // The raw list holds ResultWrapper objects. Each is unwrapped to its SettingsItem,
            // keeping the order in which searchUnordered returns them.
            List list = FuzzySearch.searchUnordered(query, cursorList, adapter);
            if (!list.isEmpty() && list != null) {
                for (int i = 0; i < list.size(); i++) {
                    items.add((SettingsItem) ((ResultWrapper) list.get(i)).getMainObject());
                }
            }
        }

        return items;
    }

    //Escapes LIKE wildcard characters
    private static final String[] sChars = new String[]{"\\", "%", "_"};
    /**
     * Prefixes each LIKE wildcard and backslash with a backslash so it is sent as literal text,
     * e.g. "50%_x" becomes "50\%\_x".
     */
    private static String filterSqliteMetaChar(String s) {
        // Backslash comes first in sChars, so existing backslashes are doubled before new ones are
        // added. For example, "a%" becomes "a\%". If % were handled first, the backslash step
        // would turn that into "a\\%" and the % would act as a wildcard again.
        for (String ch : sChars) {
            if (s.contains(ch)) {
                s = s.replace(ch, "\\" + ch);
            }
        }
        return s;
    }

    /**
     * Plain substring search: the text is escaped, then wrapped in %, and matched with LIKE
     * against title or subtext using ESCAPE '\'. For example, "50%" becomes the argument "%50\%%".
     * No fuzzy ranking is applied; rows keep the provider's order.
     */
    public List<SettingsItem> getNonFuzzySearchResultList(String query, boolean isInter) {
        SearchLog.i(TAG, "getNonFuzzySearchResultList " + query);
        ArrayList<SettingsItem> cursorList = new ArrayList<>();
        String tipsTitle = mContext.getResources().getString(R.string.tips_title);
        String myWhereArgs[];
        String WHERE_CLAUSE;
        // For hiragana input, both the hiragana text and its katakana form are tested, using five
        // arguments instead of three.
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            WHERE_CLAUSE = selectionNonFuzzySearchJapan(isInter);
            myWhereArgs = selectionArgsNonFuzzySearchJapan(query, JapaneseCharacter.convertHiraganaToKatakana(query));
        } else {
            WHERE_CLAUSE = isInter? "(title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') AND path LIKE ?"
                    : "(title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') AND path NOT LIKE ?";
            // The query variable is reused for the LIKE pattern, so it no longer holds the user's
            // raw text after this line.
            query = "%" + filterSqliteMetaChar(query) + "%";
            // The first two arguments fill the title and subtext placeholders; the third is the
            // path pattern for the tips filter.
            myWhereArgs = new String[]{query, query, "%" + tipsTitle + "%"};
        }
        Cursor cursor = query(SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay,
                WHERE_CLAUSE,
                myWhereArgs,
                null);

        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getNonFuzzySearchResultList: cursor is not null: " + cursor.getCount());
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SettingsItem settingsItem = parseSearchItem(cursor, tipsTitle, isInter);
                    if (SearchUtil.checkItemIsValid(settingsItem.getClickId())) {
                        cursorList.add(settingsItem);
                    }
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        } else {
            SearchLog.e(TAG, "getNonFuzzySearchResultList: cursor is null");
            if (cursor != null) cursor.close();
        }
        return cursorList;
    }

    /**
     * Same length pre-filter as the non-Japanese branch, but with one pair of LENGTH terms for the
     * hiragana text and one for its katakana form. A row passes if either form could fit. The path
     * LIKE remains the only placeholder.
     */
    public String selectionFuzzySearchJapan(String query, String katakana, boolean isInter) {
        String WHERE_CLAUSE;
        SearchLog.i(TAG, "selectionFuzzySearchJapan ");
        WHERE_CLAUSE = isInter ? String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d"
                        + " OR LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                "title", query.length(), "subtext", query.length(),
                "title", katakana.length(), "subtext", katakana.length(), "path")
                : String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d"
                        + " OR LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s NOT LIKE ?",
                "title", query.length(), "subtext", query.length(),
                "title", katakana.length(), "subtext", katakana.length(), "path");

        SearchLog.i(TAG, "selectionFuzzySearchJapan-selection: " + WHERE_CLAUSE);
        return WHERE_CLAUSE;
    }

    /**
     * Has five placeholders: title and subtext for the first form, title and subtext for the
     * second, then path. This order must match the array built by
     * selectionArgsNonFuzzySearchJapan.
     */
    private String selectionNonFuzzySearchJapan(boolean isInter) {
        String selection;
        selection = isInter?
                "((title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') OR (title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\')) AND path LIKE ?"
                :"((title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') OR (title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\')) AND path NOT LIKE ?";
        SearchLog.i(TAG, "selectiontForJapan " + selection);

        return selection;
    }

    /**
     * Both forms are escaped and wrapped in % exactly as in the non-Japanese branch, producing {q,
     * q, q2, q2, tips pattern} in placeholder order.
     */
    private String[] selectionArgsNonFuzzySearchJapan(String query, String query2) {
        query = "%" + filterSqliteMetaChar(query) + "%";
        query2 = "%" + filterSqliteMetaChar(query2) + "%";
        String tipsTitle = mContext.getResources().getString(R.string.tips_title);
        String[] selectionArgs = {query, query, query2, query2, "%" + tipsTitle + "%"};

        return selectionArgs;
    }

    /**
     * Sends the candidate word to the fuzzy or the substring search according to its own flag;
     * isInter is passed through unchanged.
     */
    public List<SettingsItem> getSearchResultList(FuzzySearch.CandidateWord word, boolean isInter) {
        SearchLog.i(TAG, "getSearchResultList " + word.getQuery());
        List<SettingsItem> itemList;
        if (word.isFuzzySearch()) {
            itemList = getFuzzySearchResultList(word.getQuery(), isInter);
        } else {
            itemList = getNonFuzzySearchResultList(word.getQuery(), isInter);
        }
        return itemList;
    }

    /**
     * Searches the tag table by substring of tagvalue, with the same escaping and tips path
     * filter. Because one row exists per (tag, item) pair, an item filed under two matching tags
     * (for example "a1" and "a2" for the query "a") is returned twice.
     */
    public List<SettingsItem> getSearchTagList(String tag, boolean isInter){

        SearchLog.i(TAG, "getSearchTagList " + tag);

        ArrayList<SettingsItem> tagItemList = new ArrayList<>();

        String WHERE_CLAUSE = isInter?
                "(tagvalue LIKE ? ESCAPE '\\') AND path LIKE ?"
                        : "(tagvalue LIKE ? ESCAPE '\\') AND path NOT LIKE ?" ;
        String query = "%" + filterSqliteMetaChar(tag) + "%";

        String tipsTitle = mContext.getResources().getString(R.string.tips_title);
        String myWhereArgs [] = {query, "%" + tipsTitle + "%"};
        Cursor cursor = query(SearchContract.TagIndexEntry.CONTENT_URI,
                SearchContract.TagIndexEntry.sColumnsToDisplay,
                WHERE_CLAUSE,
                myWhereArgs,
                null);

        if(cursor!=null && cursor.getCount() > 0){
            SearchLog.i(TAG, "getSearchTagList: cursor is not null: " + cursor.getCount());
            try{
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    SettingsItem settingsItem = parseSearchItem(cursor, tipsTitle, isInter);
                    if (SearchUtil.checkItemIsValid(settingsItem.getClickId())) {
                        tagItemList.add(settingsItem);
                    }
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        } else{
            SearchLog.e(TAG, "getSearchTagList: cursor is null");
            if (cursor != null) cursor.close();
        }

        return tagItemList;
    }

    /**
     * Lists saved tags newest first, each wrapped as a SavedSuggestionItem with an empty second
     * argument and the fixed value 1001. If the query fails, it returns an empty list.
     */
    public List<SavedSuggestionItem> getAllSearchSuggestionItems() {
        SearchLog.d(TAG,"getAllSearchSuggestionItems");
        Cursor cursor = query(SearchContract.SavedTagIndexEntry.CONTENT_URI,
                SearchContract.SavedTagIndexEntry.sColumnsToDisplay, null, null,
                "rowId DESC");
        List<SavedSuggestionItem> suggestionSearchItems = new ArrayList<>();

        if(cursor == null) {
            return suggestionSearchItems;
        }
        if (cursor.getCount() > 0) {
            SearchLog.i(TAG, "Cursor is not null: " + cursor.getCount());
            try {
                // A freshly returned cursor sits before the first row, so moveToNext alone visits
                // every row without calling moveToFirst.
                while(cursor.moveToNext()) {
                    final int tagNameColumnIndex = cursor.getColumnIndex("tagname");
                    String tagName = cursor.getString(tagNameColumnIndex);
                    suggestionSearchItems.add(new SavedSuggestionItem(tagName, "", 1001));
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor.close();
        }

        return suggestionSearchItems;
    }

    /**
     * Saved queries come newest first by rowId, not by their stored timestamp. The caller owns the
     * cursor and must handle a null return.
     */
    public Cursor getSavedQueryResultCursor() {
        SearchLog.i(TAG, "getSavedQueryResultCursor");
        return query(SearchContract.SavedQueriesEntry.CONTENT_URI,
                SearchContract.SavedQueriesEntry.sColumnsToDisplay,
                null,
                null,
                "rowId DESC");
    }

    /**
     * Returns every stored word in provider order, or an empty list if the query fails or the
     * table is empty.
     */
    public List<String> getIndexedWordList(String localeLanguage){
        SearchLog.d(TAG, "getIndexedWordList");
        List<String> wordList = new ArrayList<String>();
        Cursor cursor = query(SearchContract.WordIndexEntry.CONTENT_URI,SearchContract.WordIndexEntry.sColumnsToDisplay,null,null,null);
        if(cursor != null && cursor.getCount() > 0){
            SearchLog.i(TAG, "Cursor is not null: " + cursor.getCount());
            try {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    String word = cursor.getString(cursor.getColumnIndex("wordvalue"));
                    SearchLog.d(TAG,String.format("Word %s",word));
                    wordList.add(word);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return wordList;
    }

    /**
     * Runs the rebuild on the executor thread, so the "end" log line is written as soon as the
     * task is queued, not when it finishes. The task reads the XML data, collects words, clears
     * all four tables, and then bulk-inserts into each. Between the deletes and the inserts,
     * readers can see empty tables.
     */
    public void parseSearchXmlAndInsertToDB() {
        SearchLog.iw(TAG, "parseSearchXmlAndInsertToTable start");
        executor.execute(() -> {

            Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> xmlPair = SearchUtil.getXMLData(mContext);
            HashMap<String, List<SearchItem>> tagMap = xmlPair.first;
            List<SearchItem> settingsItemList = xmlPair.second;
            List<String> entryTagList = SearchUtil.getEntryTagList(Application.getContext());

            SearchProviderOperationHelper operationHelper = SearchProviderOperationHelper.getInstance();
            HashSet<String> wordList = new HashSet<>();

            // The pattern removes every punctuation character except hyphen, because [^\P{P}\-]
            // means "neither non-punctuation nor hyphen". For example, "Wi-Fi, calls." becomes
            // "wi-fi calls", which splits into "wi-fi" and "calls". Splitting on a single space
            // means two spaces in a row add an empty string to the set.
            for (SearchItem item : settingsItemList) {
                List<String> words = Arrays.asList(item.getTitle()
                        .replaceAll("[^\\P{P}\\-]+","")
                        .toLowerCase().split(" "));
                wordList.addAll(words);
                wordList.addAll(Arrays.asList(item.getSubtext().replaceAll("[^\\P{P}\\-]+","")
                        .toLowerCase().split(" ")));
            }
            try {
                operationHelper.deleteAll();
                operationHelper.deleteAllWordItems();
                operationHelper.deleteAllTagItems();
                operationHelper.deleteAllSavedTagItems();
                // String concatenation evaluates left to right, so the inserts run in order:
                // index, tag, word, entry tag. Only RemoteException is caught; any other exception
                // ends the task on the executor thread.
                SearchLog.d(TAG, "DB Result = id : " + operationHelper.bulkInsert(settingsItemList)
                        + " tagId : " + operationHelper.bulkInsertTagItems(tagMap)
                        + " wordId : " + operationHelper.bulkInsertWordItems(wordList)
                        + " entryTagId : " + operationHelper.bulkInsertEntryTagItems(entryTagList));
            } catch (RemoteException e) {
                e.printStackTrace();
                SearchLog.ew(TAG, "problem in inserting in db");
            }
        });
        SearchLog.iw(TAG, "parseSearchXmlAndInsertToTable end");
    }

    /**
     * Reads every column by name, so the cursor's projection must contain all of them. When
     * isInter is true, the stored path is replaced by a fixed string resource. The valid column is
     * true only when it stores exactly 1.
     */
    private SettingsItem parseSearchItem(Cursor cursor, String tipsTitle, boolean isInter) {
        SettingsItem settingsItem = new SettingsItem();
        settingsItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        settingsItem.setSubtext(cursor.getString(cursor.getColumnIndex("subtext")));
        if (isInter) {
            settingsItem.setPath(mContext.getString(R.string.card_menu_tips_and_user_manual));
        } else {
            settingsItem.setPath(cursor.getString(cursor.getColumnIndex("path")));
        }
        settingsItem.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        settingsItem.setFragment(cursor.getString(cursor.getColumnIndex("fragment")));
        settingsItem.setDepth(cursor.getString(cursor.getColumnIndex("depth")));
        settingsItem.setMenuType(cursor.getInt(cursor.getColumnIndex("menutype")));
        settingsItem.setState(cursor.getInt(cursor.getColumnIndex("state")));
        settingsItem.setMenuId(cursor.getInt(cursor.getColumnIndex("menuid")));
        settingsItem.setClickId(cursor.getString(cursor.getColumnIndex("clickid")));
        settingsItem.setControlState(cursor.getInt(cursor.getColumnIndex("controlstate")));
        settingsItem.setCtrlAttr(cursor.getString(cursor.getColumnIndex("ctrl")));

        if (cursor.getInt(cursor.getColumnIndex("valid")) == 1) {
            settingsItem.setValid(true);
        } else {
            settingsItem.setValid(false);
        }
        SearchLog.d(TAG, "parseSearchItem() item: " + settingsItem.toString());

        return settingsItem;
    }

    /**
     * Returns the total number of items across all the map's lists. For example, lists of sizes 2
     * and 1 give 3, which is the number of rows bulkInsertTagItems will build.
     */
    private int getMapSizeForCvsArray(HashMap<String, List<SearchItem>> values) {

        int size = 0;

        for (String tagName: values.keySet()) {
            for (int i=0; i<values.get(tagName).size(); i++) {
                size++;
            }
        }
        return size;
    }

}
