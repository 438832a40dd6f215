/*
 * Creates and rebuilds the on-device search database through SQLiteOpenHelper, using the table and
 * column names from SearchContract. The instance from getInstance opens a file in the app cache
 * directory, and an open with no schema runs onCreate, which creates five tables and then calls
 * SearchProviderOperationHelper.parseSearchXmlAndInsertToDB. onUpgrade and reconstruct both drop
 * the four full-text tables and recreate the schema, and saved_queries keeps its rows because it
 * is created with IF NOT EXISTS and never dropped. Only onCreate, and so onUpgrade, triggers the
 * XML load; reconstruct leaves the rebuilt tables empty.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

import java.io.File;

public class SearchDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "Popcorn_SearchDatabaseHelper";
    private static final String DATABASE_NAME = "hearable_search.db";
    /**
     * Raising this value makes the next open call onUpgrade, which drops and recreates the index
     * tables.
     */
    private static int DATABASE_VERSION = 1;
    private Context mContext;

    /**
     * Holds the instance built on the first getInstance call, which keeps the Context passed on
     * that call for its lifetime.
     */
    private static SearchDatabaseHelper sSingleton;

    /**
     * The method is synchronized, so concurrent first calls build only one helper; once it exists,
     * later calls ignore their context argument.
     */
    public static synchronized SearchDatabaseHelper getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new SearchDatabaseHelper(context);
        }
        return sSingleton;
    }

    /**
     * Passing a full path instead of a bare name makes SQLiteOpenHelper open the file in the cache
     * directory; the system may delete cache files, and a missing file leads to onCreate, and so a
     * fresh index, on the next open.
     */
    public SearchDatabaseHelper(Context context) {
        super(
                context,
                context.getCacheDir() + File.separator + DATABASE_NAME,
                null,
                DATABASE_VERSION);

        this.mContext = context;
        SearchLog.iw(TAG, "SearchDatabaseHelper " + DATABASE_NAME + " " + DATABASE_VERSION);
    }



    /**
     * FTS4 virtual table: its columns are untyped and searched with MATCH; there is no IF NOT
     * EXISTS, so the table must be dropped before it is created again.
     */
    private static final String CREATE_INDEX_TABLE = "CREATE VIRTUAL TABLE " + SearchContract.Tables.TABLE_PREFS_INDEX + " USING fts4("
            + SearchContract.IndexEntry.COLUMN_TITLE + ", "
            + SearchContract.IndexEntry.COLUMN_SUBTEXT + ", "
            + SearchContract.IndexEntry.COLUMN_PATH + ", "
            + SearchContract.IndexEntry.COLUMN_FRAGMENT + ", "
            + SearchContract.IndexEntry.COLUMN_DEPTH + ", "
            + SearchContract.IndexEntry.COLUMN_VALID + ", "
            + SearchContract.IndexEntry.COLUMN_MENUTYPE + ", "
            + SearchContract.IndexEntry.COLUMN_MENUID + ", "
            + SearchContract.IndexEntry.COLUMN_STATE + ", "
            + SearchContract.IndexEntry.COLUMN_ICON + ", "
            + SearchContract.IndexEntry.COLUMN_CLICK + ", "
            + SearchContract.IndexEntry.COLUMN_CONTROL_STATE + ", "
            + SearchContract.IndexEntry.COLUMN_CTRL_ATTR +
            ")";

    /**
     * Ordinary table with IF NOT EXISTS, so bootstrapDB can run on a database that already has it;
     * SQLite does not enforce the VARCHAR(64) length.
     */
    private static final String CREATE_SAVED_QUERIES_TABLE = "CREATE TABLE IF NOT EXISTS "
            + SearchContract.Tables.TABLE_SAVED_QUERIES + "("
            + SearchContract.SavedQueriesEntry.COLUMN_QUERY + " VARCHAR(64) NOT NULL, "
            + SearchContract.SavedQueriesEntry.COLUMN_TIME_STAMP + " INTEGER)";

    private static final String CREATE_WORD_INDEX_TABLE = "CREATE VIRTUAL TABLE " + SearchContract.Tables.TABLE_WORD_INDEX + " USING fts4("
            + SearchContract.WordIndexEntry.COLUMN_WORD_VALUE + ")";

    private static final String CREATE_TAG_INDEX_TABLE = "CREATE VIRTUAL TABLE " + SearchContract.Tables.TABLE_TAG_INDEX + " USING fts4("
            + SearchContract.TagIndexEntry.COLUMN_TAG_NAME + ", "
            + SearchContract.TagIndexEntry.COLUMN_TITLE + ", "
            + SearchContract.TagIndexEntry.COLUMN_SUBTEXT + ", "
            + SearchContract.TagIndexEntry.COLUMN_PATH + ", "
            + SearchContract.TagIndexEntry.COLUMN_FRAGMENT + ", "
            + SearchContract.TagIndexEntry.COLUMN_DEPTH + ", "
            + SearchContract.TagIndexEntry.COLUMN_VALID + ", "
            + SearchContract.TagIndexEntry.COLUMN_MENUTYPE + ", "
            + SearchContract.TagIndexEntry.COLUMN_MENUID + ", "
            + SearchContract.TagIndexEntry.COLUMN_STATE + ", "
            + SearchContract.TagIndexEntry.COLUMN_ICON + ", "
            + SearchContract.TagIndexEntry.COLUMN_CLICK + ", "
            + SearchContract.TagIndexEntry.COLUMN_CONTROL_STATE + ", "
            + SearchContract.TagIndexEntry.COLUMN_CTRL_ATTR +
            ")";

    private static final String CREATE_SAVED_TAG_TABLE = "CREATE VIRTUAL TABLE " + SearchContract.Tables.TABLE_TAG_ENTRY_INDEX + " USING fts4("
            + SearchContract.SavedTagIndexEntry.COLUMN_TAG_NAME + ")";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        SearchLog.i(TAG, "onCreate");

        bootstrapDB(sqLiteDatabase);
        SearchLog.i(TAG, "bootstrapDB");

        startDBInsertIntentService(mContext);
        SearchLog.i(TAG, "startDBInsertIntentService");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        SearchLog.i(TAG, "onUpgrade");
        if (sqLiteDatabase != null) {
            dropTables(sqLiteDatabase);
            onCreate(sqLiteDatabase);
        } else {
            SearchLog.e(TAG, "onUpgrade db is null");
        }
    }

    /**
     * Unlike onUpgrade this skips the data load, so afterwards the four full-text tables are empty
     * while saved_queries keeps its rows.
     */
    public void reconstruct(SQLiteDatabase sqLiteDatabase) {
        SearchLog.i(TAG, "reconstruct");
        if (sqLiteDatabase != null) {
            dropTables(sqLiteDatabase);
            bootstrapDB(sqLiteDatabase);
        } else {
            SearchLog.w(TAG, "reconstruct db is null");
        }
    }

    /**
     * saved_queries is not in this list, which is why saved queries survive both onUpgrade and
     * reconstruct.
     */
    private void dropTables(SQLiteDatabase sqLiteDatabase) {
        SearchLog.i(TAG, "dropTables");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SearchContract.Tables.TABLE_PREFS_INDEX);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SearchContract.Tables.TABLE_WORD_INDEX);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SearchContract.Tables.TABLE_TAG_INDEX);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SearchContract.Tables.TABLE_TAG_ENTRY_INDEX);
        } else {
            SearchLog.e(TAG, "dropTables db is null");
        }
    }

    /**
     * The CREATE VIRTUAL TABLE statements throw if the table already exists, so every caller drops
     * the tables first.
     */
    private void bootstrapDB(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase != null) {
            SearchLog.d(TAG, "CREATE_INDEX_TABLE");
            sqLiteDatabase.execSQL(CREATE_INDEX_TABLE);
            SearchLog.d(TAG, "CREATE_SAVED_QUERIES_TABLE");
            sqLiteDatabase.execSQL(CREATE_SAVED_QUERIES_TABLE);
            SearchLog.d(TAG, "CREATE_WORD_INDEX_TABLE");
            sqLiteDatabase.execSQL(CREATE_WORD_INDEX_TABLE);
            SearchLog.d(TAG, "CREATE_TAG_INDEX_TABLE");
            sqLiteDatabase.execSQL(CREATE_TAG_INDEX_TABLE);
            SearchLog.d(TAG, "CREATE_SAVED_TAG_TABLE");
            sqLiteDatabase.execSQL(CREATE_SAVED_TAG_TABLE);
        } else {
            SearchLog.e(TAG, "bootstrapDB db is null");
        }

        SearchLog.i(TAG, "Bootstrapped database");
    }

    void startDBInsertIntentService(Context context) {
        SearchProviderOperationHelper.getInstance().parseSearchXmlAndInsertToDB();
    }
}
