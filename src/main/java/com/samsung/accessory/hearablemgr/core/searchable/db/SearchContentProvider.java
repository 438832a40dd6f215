/*
 * Exposes a SQLite search database through Android's ContentProvider interface and routes each
 * request URI to one of five tables: prefs_index, saved_queries, tag_table, word_table and
 * tag_entry_table. The static UriMatcher maps a bare table path to a code ending in 00, and a
 * table path followed by a numeric id to that code plus one. Each CRUD method switches on the
 * code, then either passes the caller's selection through unchanged or narrows it with
 * buildIdSelection to the id taken from the URI. All database access goes through the helper
 * created in onCreate, so onCreate must run before any other call. Writes notify observers of the
 * request URI, under conditions that differ per method, and query registers its cursor on that
 * same URI so the cursor sees those notifications.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import app.command.FragmentUtils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import app.search.PrefsIndexColumns;
import app.search.SavedQueriesColumns;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchDatabaseHelper;
import app.search.TagColumns;
import app.search.TagEntryColumns;
import app.search.WordColumns;

import app.bluetooth.CommonUtils;

/**
 * Holds no per-request state; every call reads the shared uriMatcher and obtains a database from
 * dbHelper on demand.
 */
public class SearchContentProvider extends ContentProvider {
    /**
     * Provider context captured in onCreate and used to reach the ContentResolver for change
     * notifications; it is null until onCreate runs.
     */
    public Context context;
    /**
     * Created once in onCreate; each operation asks it for a readable or writable database rather
     * than holding a database open here.
     */
    public SearchDatabaseHelper dbHelper;
    /**
     * Filled in the static block below; codes 100/200/300/400/500 mean a whole table and
     * 101/201/301/401/501 mean one row by id.
     */
    public static final UriMatcher uriMatcher;

    /**
     * Returns true without opening the database, so any schema or open error surfaces on the first
     * query or write instead of at provider startup.
     */
    @Override
    public final boolean onCreate() {
        CommonUtils.logInfoSearch("Popcorn_SearchContentProvider", "onCreate");
        this.context = getContext();
        this.dbHelper = new SearchDatabaseHelper(this.context);
        return true;
    }

    /**
     * Resolves the URI to a table and to whole-table or by-id mode, delegates to queryByWhere or
     * queryById, and returns null when the lower layer failed. Codes 500 and 501 are tested before
     * the switch; every other code goes through it, and an unrecognised URI throws.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        int match = uriMatcher.match(uri);
        if (match == 500) {
            cursor = queryByWhere("tag_entry_table", projection, selection, selectionArgs, sortOrder);
        } else if (match != 501) {
            switch (match) {
                case 100:
                    cursor = queryByWhere("prefs_index", projection, selection, selectionArgs, sortOrder);
                    break;
                case 101:
                    cursor = queryById(uri, "prefs_index", projection, selection, selectionArgs, sortOrder);
                    break;
                case 200:
                    cursor = queryByWhere("saved_queries", projection, selection, selectionArgs, sortOrder);
                    break;
                case 201:
                    cursor = queryById(uri, "saved_queries", projection, selection, selectionArgs, sortOrder);
                    break;
                case 300:
                    cursor = queryByWhere("tag_table", projection, selection, selectionArgs, sortOrder);
                    break;
                case 301:
                    cursor = queryById(uri, "tag_table", projection, selection, selectionArgs, sortOrder);
                    break;
                case 400:
                    cursor = queryByWhere("word_table", projection, selection, selectionArgs, sortOrder);
                    break;
                case 401:
                    cursor = queryById(uri, "word_table", projection, selection, selectionArgs, sortOrder);
                    break;
                default:
                    throw new UnsupportedOperationException(FragmentUtils.concatUri("Unknown uri: ", uri));
            }
        } else {
            cursor = queryById(uri, "tag_entry_table", projection, selection, selectionArgs, sortOrder);
        }
        // A null cursor means the helper logged an exception, so there is nothing to register;
        // otherwise the cursor watches the request URI and is refreshed when insert, update or
        // delete notify it.
        if (cursor != null) {
            cursor.setNotificationUri(this.context.getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Plain table query with no GROUP BY or HAVING; any exception, including failure to open the
     * database, is logged and turned into a null return instead of reaching the caller.
     */
    public final Cursor queryByWhere(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            return readableDatabase.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            CommonUtils.logError("Popcorn_SearchContentProvider", "Exception queryItems e: " + e.getMessage());
            return null;
        }
    }

    /**
     * Same as queryByWhere, except that the selection is first narrowed to the row whose _id is
     * the last URI segment.
     */
    public final Cursor queryById(Uri uri, String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            // ContentUris.parseId reads the trailing path segment, so for a URI ending in
            // word_table/7 with selection "word = ?" the query runs with "word = ? AND _id = '7'".
            String buildIdSelection = buildIdSelection(ContentUris.parseId(uri), selection);
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            return readableDatabase.query(table, projection, buildIdSelection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            CommonUtils.logError("Popcorn_SearchContentProvider", "Exception queryItem e: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds a MIME type as a dir or item prefix, then the provider authority, a slash and the
     * table name; for example code 301 yields "vnd.android.cursor.item/" + authority +
     * "/tag_table". Codes ending in 00 get the dir prefix and codes ending in 01 get the item
     * prefix.
     */
    @Override
    public final String getType(Uri uri) {
        StringBuilder sb;
        String str;
        int match = uriMatcher.match(uri);
        if (match == 100) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.dir/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "prefs_index";
        } else if (match == 200) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.dir/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "saved_queries";
        } else if (match == 300) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.dir/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "tag_table";
        } else if (match == 400) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.dir/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "word_table";
        } else if (match == 500) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.dir/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "tag_entry_table";
        } else if (match == 201) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.item/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "saved_queries";
        } else if (match == 301) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.item/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "tag_table";
        } else if (match == 401) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.item/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "word_table";
        } else if (match == 501) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.item/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "tag_entry_table";
        } else if (match == 101) {
            sb = new StringBuilder();
            sb.append("vnd.android.cursor.item/");
            sb.append("com.samsung.android.SM-R175.searchprovider");
            sb.append("/");
            str = "prefs_index";
        } else {
            throw new UnsupportedOperationException(FragmentUtils.concatUri("Unknown uri: ", uri));
        }
        // Every branch that reaches this point has set both sb and str, because the final else
        // throws before getting here.
        sb.append(str);
        return sb.toString();
    }

    /**
     * Inserts one row into the table that matches a whole-table URI; by-id URIs are not accepted
     * here and throw UnsupportedOperationException.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Uri rowUri;
        int match = uriMatcher.match(uri);
        if (match == 100) {
            long rowId = this.dbHelper.getWritableDatabase().insert("prefs_index", null, contentValues);
            // SQLiteDatabase.insert returns -1 on failure, so this test turns a failed insert into
            // an SQLException for the caller rather than returning a null URI.
            if (rowId <= 0) {
                throw new SQLException(FragmentUtils.concatUri("Failed to insert row into ", uri));
            }
            // The returned URI is built from the table's column class contentUri with the new
            // rowid appended, not from the request URI.
            rowUri = ContentUris.withAppendedId(PrefsIndexColumns.contentUri, rowId);
        } else if (match == 300) {
            long rowId = this.dbHelper.getWritableDatabase().insert("tag_table", null, contentValues);
            if (rowId <= 0) {
                throw new SQLException(FragmentUtils.concatUri("Failed to insert row into ", uri));
            }
            rowUri = ContentUris.withAppendedId(TagColumns.contentUri, rowId);
        } else if (match == 400) {
            long rowId = this.dbHelper.getWritableDatabase().insert("word_table", null, contentValues);
            if (rowId <= 0) {
                throw new SQLException(FragmentUtils.concatUri("Failed to insert row into ", uri));
            }
            rowUri = ContentUris.withAppendedId(WordColumns.contentUri, rowId);
        } else if (match == 500) {
            long rowId = this.dbHelper.getWritableDatabase().insert("tag_entry_table", null, contentValues);
            if (rowId <= 0) {
                throw new SQLException(FragmentUtils.concatUri("Failed to insert row into ", uri));
            }
            rowUri = ContentUris.withAppendedId(TagEntryColumns.contentUri, rowId);
        } else if (match == 200) {
            long rowId = this.dbHelper.getWritableDatabase().insert("saved_queries", null, contentValues);
            if (rowId <= 0) {
                throw new SQLException(FragmentUtils.concatUri("Failed to insert row into ", uri));
            }
            rowUri = ContentUris.withAppendedId(SavedQueriesColumns.contentUri, rowId);
        } else {
            throw new UnsupportedOperationException(FragmentUtils.concatUri("Unknown uri: ", uri));
        }
        // Notification goes to the request URI, so cursors registered by query on that same URI
        // are told to reload.
        this.context.getContentResolver().notifyChange(uri, null);
        return rowUri;
    }

    /**
     * Whole-table codes rewrite the selection into an OR of equality placeholders; by-id codes do
     * the same and then add the _id condition. Neither saved_queries code is listed in either
     * branch, so those URIs throw UnsupportedOperationException.
     */
    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int count;
        int match = uriMatcher.match(uri);
        if (match == 100 || match == 300 || match == 400 || match == 500) {
            // -1 is the result reported to the caller when the database call throws, since the
            // catch below only logs the exception.
            count = -1;
            // The caller's selection is treated as a single column name: selection "word" with
            // args {"a","b"} becomes "word = ?  OR  word = ?", one placeholder for each argument.
            String buildPlaceholderSelection = buildPlaceholderSelection(selection, selectionArgs);
            try {
                // The URI is matched a second time to choose the table; it cannot differ from the
                // outer match, because the outer branch already restricted the code to these four
                // values.
                int match2 = uriMatcher.match(uri);
                if (match2 == 100) {
                    count = this.dbHelper.getWritableDatabase().update("prefs_index", contentValues, buildPlaceholderSelection, selectionArgs);
                } else if (match2 == 300) {
                    count = this.dbHelper.getWritableDatabase().update("tag_table", contentValues, buildPlaceholderSelection, selectionArgs);
                } else if (match2 == 400) {
                    count = this.dbHelper.getWritableDatabase().update("word_table", contentValues, buildPlaceholderSelection, selectionArgs);
                } else if (match2 == 500) {
                    count = this.dbHelper.getWritableDatabase().update("tag_entry_table", contentValues, buildPlaceholderSelection, selectionArgs);
                }
            } catch (Exception e) {
                CommonUtils.logError("Popcorn_SearchContentProvider", "Exception updateItems e: " + e.getMessage());
            }
        } else if (match == 101 || match == 301 || match == 401 || match == 501) {
            // By-id variant: the placeholder expression is built first and the id condition is
            // appended after it with " AND ".
            count = -1;
            String buildPlaceholderSelection2 = buildPlaceholderSelection(selection, selectionArgs);
            try {
                int match2 = uriMatcher.match(uri);
                if (match2 == 101) {
                    // With selection "word", args {"a"} and a URI ending in /5, the update runs
                    // with "word = ? AND _id = '5'".
                    count = this.dbHelper.getWritableDatabase().update("prefs_index", contentValues, buildIdSelection(ContentUris.parseId(uri), buildPlaceholderSelection2), selectionArgs);
                } else if (match2 == 301) {
                    count = this.dbHelper.getWritableDatabase().update("tag_table", contentValues, buildIdSelection(ContentUris.parseId(uri), buildPlaceholderSelection2), selectionArgs);
                } else if (match2 == 401) {
                    count = this.dbHelper.getWritableDatabase().update("word_table", contentValues, buildIdSelection(ContentUris.parseId(uri), buildPlaceholderSelection2), selectionArgs);
                } else if (match2 == 501) {
                    count = this.dbHelper.getWritableDatabase().update("tag_entry_table", contentValues, buildIdSelection(ContentUris.parseId(uri), buildPlaceholderSelection2), selectionArgs);
                }
            } catch (Exception e) {
                CommonUtils.logError("Popcorn_SearchContentProvider", "Exception updateItem e: " + e.getMessage());
            }
        } else {
            // Reached for the saved_queries codes and for any URI the matcher does not know.
            throw new UnsupportedOperationException();
        }
        // Neither zero rows nor the -1 failure result triggers a notification.
        if (count > 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Dispatches in the same shape as query: the whole-table codes delete by the caller's
     * selection, and the by-id codes add the id from the URI. Failures come back as -1 from the
     * helper methods rather than as exceptions.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteByWhere;
        int match = uriMatcher.match(uri);
        if (match == 500) {
            deleteByWhere = deleteByWhere("tag_entry_table", selection, selectionArgs);
        } else if (match != 501) {
            switch (match) {
                case 100:
                    deleteByWhere = deleteByWhere("prefs_index", selection, selectionArgs);
                    break;
                case 101:
                    deleteByWhere = deleteById(uri, "prefs_index", selection, selectionArgs);
                    break;
                case 200:
                    deleteByWhere = deleteByWhere("saved_queries", selection, selectionArgs);
                    break;
                case 201:
                    deleteByWhere = deleteById(uri, "saved_queries", selection, selectionArgs);
                    break;
                case 300:
                    deleteByWhere = deleteByWhere("tag_table", selection, selectionArgs);
                    break;
                case 301:
                    deleteByWhere = deleteById(uri, "tag_table", selection, selectionArgs);
                    break;
                case 400:
                    deleteByWhere = deleteByWhere("word_table", selection, selectionArgs);
                    break;
                case 401:
                    deleteByWhere = deleteById(uri, "word_table", selection, selectionArgs);
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else {
            deleteByWhere = deleteById(uri, "tag_entry_table", selection, selectionArgs);
        }
        // A null selection notifies even when the count is 0 or -1, so observers are told after
        // any call without a selection; a call with a selection notifies only when at least one
        // row was removed.
        if (selection == null || deleteByWhere > 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return deleteByWhere;
    }

    /**
     * Deletes only the row whose _id matches the last URI segment, ANDed with the caller's
     * selection when one is given; any exception is logged and returns -1.
     */
    public final int deleteById(Uri uri, String table, String selection, String[] selectionArgs) {
        try {
            String buildIdSelection = buildIdSelection(ContentUris.parseId(uri), selection);
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            return writableDatabase.delete(table, buildIdSelection, selectionArgs);
        } catch (Exception e) {
            CommonUtils.logError("Popcorn_SearchContentProvider", "Exception deleteItem e: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Passes the selection to SQLiteDatabase.delete unchanged, so a null selection deletes every
     * row in the table; any exception is logged and returns -1.
     */
    public final int deleteByWhere(String table, String selection, String[] selectionArgs) {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            return writableDatabase.delete(table, selection, selectionArgs);
        } catch (Exception e) {
            CommonUtils.logError("Popcorn_SearchContentProvider", "Exception deleteItems e: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Inserts all values for a whole-table URI inside one transaction and returns how many inserts
     * succeeded. saved_queries and by-id URIs throw UnsupportedOperationException inside the try,
     * which the outer catch logs, so those calls return 0.
     */
    @Override
    public final int bulkInsert(Uri uri, ContentValues[] contentValuesArr) {
        int inserted;
        // Stays 0 when the outer catch runs, so a failed or rejected bulk insert reports zero rows
        // to the caller.
        int count = 0;
        try {
            int match = uriMatcher.match(uri);
            if (match == 100) {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                // One transaction around the loop commits every row together instead of once per
                // insert.
                writableDatabase.beginTransaction();
                try {
                    int length = contentValuesArr.length;
                    inserted = 0;
                    for (int index = 0; index < length; index++) {
                        // A row that fails to insert returns -1 and is skipped, not counted, while
                        // the loop goes on with the rest of the array.
                        if (writableDatabase.insert("prefs_index", null, contentValuesArr[index]) != -1) {
                            inserted++;
                        }
                    }
                    // Marked successful even when some rows failed, so the rows that did insert
                    // are committed by endTransaction.
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    // Runs even if insert throws; without setTransactionSuccessful having been
                    // reached, endTransaction rolls back the whole batch and the exception goes on
                    // to the outer catch.
                    writableDatabase.endTransaction();
                }
                // Observers are notified only after the transaction has ended and only when at
                // least one row went in.
                if (inserted > 0) {
                    this.context.getContentResolver().notifyChange(uri, null);
                }
                count = inserted;
            } else if (match == 300) {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    int length = contentValuesArr.length;
                    inserted = 0;
                    for (int index = 0; index < length; index++) {
                        if (writableDatabase.insert("tag_table", null, contentValuesArr[index]) != -1) {
                            inserted++;
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
                if (inserted > 0) {
                    this.context.getContentResolver().notifyChange(uri, null);
                }
                count = inserted;
            } else if (match == 400) {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    int length = contentValuesArr.length;
                    inserted = 0;
                    for (int index = 0; index < length; index++) {
                        if (writableDatabase.insert("word_table", null, contentValuesArr[index]) != -1) {
                            inserted++;
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
                if (inserted > 0) {
                    this.context.getContentResolver().notifyChange(uri, null);
                }
                count = inserted;
            } else if (match != 500) {
                // Any code other than 100, 300, 400 or 500 ends up here.
                throw new UnsupportedOperationException();
            } else {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    int length = contentValuesArr.length;
                    inserted = 0;
                    for (int index = 0; index < length; index++) {
                        if (writableDatabase.insert("tag_entry_table", null, contentValuesArr[index]) != -1) {
                            inserted++;
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
                if (inserted > 0) {
                    this.context.getContentResolver().notifyChange(uri, null);
                }
                count = inserted;
            }
        } catch (Exception e) {
            // Covers the unsupported-URI exception above as well as database errors; in either
            // case count keeps its earlier value of 0.
            CommonUtils.logError("Popcorn_SearchContentProvider", "Exception e: " + e.getMessage());
        }
        return count;
    }

    /**
     * Returns null when either argument is null, which makes the update apply to every row of the
     * matched table, or, for a by-id URI, to just the id condition.
     */
    public static String buildPlaceholderSelection(String selection, String[] selectionArgs) {
        if (selection == null || selectionArgs == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Appends length minus one copies of "selection = ?" each followed by " OR ", so three
        // args give two OR-terminated terms before the last term.
        for (int i = 0; i < selectionArgs.length - 1; i++) {
            stringBuffer.append(selection.concat(" = ?  OR  "));
        }
        // The final term carries no OR, so the result holds exactly as many placeholders as there
        // are args whenever at least one arg is given.
        stringBuffer.append(selection.concat(" = ?"));
        // The args are logged one by one in the loop that follows, not in this message.
        CommonUtils.logInfoSearch("Popcorn_SearchContentProvider", "selection = " + stringBuffer + " selectionArgs = ");
        for (String arg : selectionArgs) {
            CommonUtils.logInfo("Popcorn_SearchContentProvider", arg + " ");
        }
        return stringBuffer.toString();
    }

    /**
     * Builds an _id equality condition, prefixed with the caller's selection and " AND " when that
     * selection is not empty; for example id 12 with selection "tag = ?" gives "tag = ? AND _id =
     * '12'".
     */
    public static String buildIdSelection(long id, String selection) {
        String prefix;
        // TextUtils.isEmpty treats null and "" alike, so either one produces the bare condition
        // "_id = '12'".
        if (TextUtils.isEmpty(selection)) {
            prefix = "";
        } else {
            prefix = FragmentUtils.concatTwo(selection, " AND ");
        }
        // The id is written into the SQL as a quoted literal rather than as a bind argument, so
        // the caller's selectionArgs still line up only with the placeholders in the caller's own
        // selection.
        return prefix + "_id = '" + id + "'";
    }

    static {
        // NO_MATCH makes match() return -1 for any URI that is not registered, which every
        // dispatch method treats as unknown.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The "#" wildcard in the paired by-id patterns matches only a numeric segment, so a
        // non-numeric segment after a table name gives no match.
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "prefs_index", 100);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "prefs_index/#", 101);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "saved_queries", 200);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "saved_queries/#", 201);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "tag_table", 300);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "tag_table/#", 301);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "word_table", 400);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "word_table/#", 401);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "tag_entry_table", 500);
        uriMatcher.addURI("com.samsung.android.SM-R175.searchprovider", "tag_entry_table/#", 501);
    }
}
