/*
 * Defines the names that tie the search content URIs to the SQLite tables: one authority, a
 * table-name list, and one nested column class per table. Each nested class builds its CONTENT_URI
 * and its single-row and multi-row MIME types from the same authority and table string, so a URI
 * path segment always equals the SQL table name that SearchDatabaseHelper creates. Column
 * constants are the literal column names used in the CREATE statements. Each sColumnsToDisplay
 * array is a projection whose order sets the cursor column indexes.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class SearchContract {
    /**
     * A content provider must register this same authority for these URIs to resolve; every
     * CONTENT_URI and MIME type below is built from it, so changing it changes them all.
     */
    public static final String CONTENT_AUTHORITY = "com.samsung.android.SM-R175.searchprovider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Each string is used both as a URI path segment and as an SQL table name, so renaming one
     * changes both the table created on the next bootstrap and the URI clients query.
     */
    public interface Tables {
        String TABLE_PREFS_INDEX = "prefs_index";
        String TABLE_SAVED_QUERIES = "saved_queries";
        String TABLE_WORD_INDEX = "word_table";
        String TABLE_TAG_INDEX = "tag_table";
        String TABLE_TAG_ENTRY_INDEX = "tag_entry_table";
    }

    /**
     * Contract for word_table, which has only the wordvalue column besides the implicit row id of
     * an FTS4 table.
     */
    public static final class WordIndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_WORD_INDEX).build();
        /**
         * The item and dir types share the subtype authority/table; under the Android cursor MIME
         * convention the item form describes one row and the dir form a set of rows.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_WORD_INDEX;
        public static final String CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_WORD_INDEX;
        public static final String COLUMN_WORD_VALUE = "wordvalue";

        protected static final String[] sColumnsToDisplay = new String[]{
                COLUMN_WORD_VALUE
        };

        public static Uri buildUri(Long l) {
            return ContentUris.withAppendedId(CONTENT_URI, l);
        }
    }

    public static final class TagIndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_TAG_INDEX).build();
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_TAG_INDEX;
        public static final String CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_TAG_INDEX;

        /**
         * The column string here is tagvalue, while SavedTagIndexEntry uses tagname, so the two
         * COLUMN_TAG_NAME constants name different columns and are not interchangeable.
         */
        public static final String COLUMN_TAG_NAME = "tagvalue";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_SUBTEXT = "subtext";
        public static final String COLUMN_PATH = "path";
        public static final String COLUMN_FRAGMENT = "fragment";
        public static final String COLUMN_DEPTH = "depth";
        public static final String COLUMN_VALID = "valid";
        public static final String COLUMN_MENUTYPE = "menutype";
        public static final String COLUMN_MENUID = "menuid";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_ICON = "icon";
        public static final String COLUMN_CONTROL_STATE = "controlstate";
        public static final String COLUMN_CTRL_ATTR = "ctrl";
        public static final String COLUMN_CLICK = "clickid";

        /**
         * This projection puts icon right after path, while the CREATE statement puts icon after
         * state; cursor indexes follow this array, not the table definition.
         */
        protected static final String[] sColumnsToDisplay = new String[]{
                COLUMN_TAG_NAME,
                COLUMN_TITLE,
                COLUMN_SUBTEXT,
                COLUMN_PATH,
                COLUMN_ICON,
                COLUMN_FRAGMENT,
                COLUMN_DEPTH,
                COLUMN_VALID,
                COLUMN_MENUTYPE,
                COLUMN_MENUID,
                COLUMN_STATE,
                COLUMN_CLICK,
                COLUMN_CONTROL_STATE,
                COLUMN_CTRL_ATTR
        };

        public static Uri buildUri(Long l) {
            return ContentUris.withAppendedId(CONTENT_URI, l);
        }

    }

    /**
     * Contract for tag_entry_table, a one-column full-text table separate from tag_table.
     */
    public static final class SavedTagIndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_TAG_ENTRY_INDEX).build();
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_TAG_ENTRY_INDEX;
        public static final String CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_TAG_ENTRY_INDEX;

        public static final String COLUMN_TAG_NAME = "tagname";

        protected static final String[] sColumnsToDisplay = new String[]{
                COLUMN_TAG_NAME
        };

        public static Uri buildUri(Long l) {
            return ContentUris.withAppendedId(CONTENT_URI, l);
        }

    }

    /**
     * Contract for prefs_index, which has the same thirteen columns as tag_table minus the tag
     * column; the strings are identical, so code reading either cursor can use the same names.
     */
    public static final class IndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_PREFS_INDEX).build();
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_PREFS_INDEX;
        public static final String CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_PREFS_INDEX;

        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_SUBTEXT = "subtext";
        public static final String COLUMN_PATH = "path";
        public static final String COLUMN_FRAGMENT = "fragment";
        public static final String COLUMN_DEPTH = "depth";
        public static final String COLUMN_VALID = "valid";
        public static final String COLUMN_MENUTYPE = "menutype";
        public static final String COLUMN_MENUID = "menuid";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_ICON = "icon";
        public static final String COLUMN_CONTROL_STATE = "controlstate";
        public static final String COLUMN_CTRL_ATTR = "ctrl";
        public static final String COLUMN_CLICK = "clickid";

        /**
         * Same order as the TagIndexEntry projection without its first entry, so each column index
         * here is one less than the matching index there.
         */
        protected static final String[] sColumnsToDisplay = new String[]{
                COLUMN_TITLE,
                COLUMN_SUBTEXT,
                COLUMN_PATH,
                COLUMN_ICON,
                COLUMN_FRAGMENT,
                COLUMN_DEPTH,
                COLUMN_VALID,
                COLUMN_MENUTYPE,
                COLUMN_MENUID,
                COLUMN_STATE,
                COLUMN_CLICK,
                COLUMN_CONTROL_STATE,
                COLUMN_CTRL_ATTR
        };

        public static Uri buildUri(Long l) {
            return ContentUris.withAppendedId(CONTENT_URI, l);
        }
    }

    /**
     * Contract for saved_queries, an ordinary non-full-text table of query strings with a
     * timestamp; it is the only table SearchDatabaseHelper never drops.
     */
    public static final class SavedQueriesEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_SAVED_QUERIES).build();
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_SAVED_QUERIES;
        public static final String CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + Tables.TABLE_SAVED_QUERIES;
        public static final String COLUMN_QUERY = "query";
        public static final String COLUMN_TIME_STAMP = "timestamp";

        protected static final String[] sColumnsToDisplay = new String[]{
                COLUMN_QUERY,
                COLUMN_TIME_STAMP
        };

        public static Uri buildUri(Long l) {
            return ContentUris.withAppendedId(CONTENT_URI, l);
        }
    }
}
