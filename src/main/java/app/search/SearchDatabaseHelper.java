/*
 * Creates and rebuilds the SQLite database behind the search provider: one plain table of saved
 * queries and four FTS4 virtual tables whose names match the column contracts in this package.
 * onCreate builds the schema through bootstrapDb and then hands follow-up work to the executor of
 * the h_2 instance. onUpgrade drops the four virtual tables with dropTables and reruns onCreate.
 * saved_queries is created with IF NOT EXISTS and is never dropped, so its rows survive an
 * upgrade.
 */
package app.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.DispatchRunnable;

import app.bluetooth.CommonUtils;
import app.command.FragmentUtils;

import java.io.File;
import java.util.concurrent.Executor;

public final class SearchDatabaseHelper extends SQLiteOpenHelper {
  public static SearchDatabaseHelper instance;

  public SearchDatabaseHelper(Context context)
  {
    // The file lives under the app cache directory, so if that cache is cleared the next open
    // finds no database and onCreate runs again; the schema version is fixed at 1.
    super(context, FragmentUtils.appendTwo(new StringBuilder().append(context.getCacheDir()), File.separator, "hearable_search.db"), null, 1);
    CommonUtils.logWarnPermission("Popcorn_SearchDatabaseHelper", "SearchDatabaseHelper hearable_search.db 1");
  }
  
  /**
   * Creates all five tables. The four CREATE VIRTUAL TABLE statements have no IF NOT EXISTS and
   * fail if those tables already exist, so on an existing schema dropTables must run first.
   */
  public static void bootstrapDb(final SQLiteDatabase sQLiteDatabase) {
    if (sQLiteDatabase != null) {
      CommonUtils.logInfo("Popcorn_SearchDatabaseHelper", "CREATE_INDEX_TABLE");
      sQLiteDatabase.execSQL("CREATE VIRTUAL TABLE prefs_index USING fts4(title, subtext, path, fragment, depth, valid, menutype, menuid, state, icon, clickid, controlstate, ctrl)");
      CommonUtils.logInfo("Popcorn_SearchDatabaseHelper", "CREATE_SAVED_QUERIES_TABLE");
      sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS saved_queries(query VARCHAR(64) NOT NULL, timestamp INTEGER)");
      CommonUtils.logInfo("Popcorn_SearchDatabaseHelper", "CREATE_WORD_INDEX_TABLE");
      sQLiteDatabase.execSQL("CREATE VIRTUAL TABLE word_table USING fts4(wordvalue)");
      CommonUtils.logInfo("Popcorn_SearchDatabaseHelper", "CREATE_TAG_INDEX_TABLE");
      sQLiteDatabase.execSQL("CREATE VIRTUAL TABLE tag_table USING fts4(tagvalue, title, subtext, path, fragment, depth, valid, menutype, menuid, state, icon, clickid, controlstate, ctrl)");
      CommonUtils.logInfo("Popcorn_SearchDatabaseHelper", "CREATE_SAVED_TAG_TABLE");
      sQLiteDatabase.execSQL("CREATE VIRTUAL TABLE tag_entry_table USING fts4(tagname)");
    }
    else {
      CommonUtils.logError("Popcorn_SearchDatabaseHelper", "bootstrapDB db is null");
    }
    CommonUtils.logInfoSearch("Popcorn_SearchDatabaseHelper", "Bootstrapped database");
  }
  
  /**
   * Drops only the four FTS4 tables; saved_queries is left in place so saved searches persist
   * across a rebuild.
   */
  public static void dropTables(final SQLiteDatabase sQLiteDatabase) {
    CommonUtils.logInfoSearch("Popcorn_SearchDatabaseHelper", "dropTables");
    if (sQLiteDatabase != null) {
      sQLiteDatabase.execSQL("DROP TABLE IF EXISTS prefs_index");
      sQLiteDatabase.execSQL("DROP TABLE IF EXISTS word_table");
      sQLiteDatabase.execSQL("DROP TABLE IF EXISTS tag_table");
      sQLiteDatabase.execSQL("DROP TABLE IF EXISTS tag_entry_table");
    }
    else {
      CommonUtils.logError("Popcorn_SearchDatabaseHelper", "dropTables db is null");
    }
  }
  
  @Override
  public final void onCreate(final SQLiteDatabase sQLiteDatabase) {
    CommonUtils.logInfoSearch("Popcorn_SearchDatabaseHelper", "onCreate");
    bootstrapDb(sQLiteDatabase);
    CommonUtils.logInfoSearch("Popcorn_SearchDatabaseHelper", "bootstrapDB");
    final h_2 helper = h_2.getInstance();
    CommonUtils.logWarnPermission("Popcorn_SearchProviderOperationHelper", "parseSearchXmlAndInsertToTable start");
    ((Executor) helper.executor).execute(new DispatchRunnable(13, helper));
    CommonUtils.logWarnPermission("Popcorn_SearchProviderOperationHelper", "parseSearchXmlAndInsertToTable end");
    CommonUtils.logInfoSearch("Popcorn_SearchDatabaseHelper", "startDBInsertIntentService");
  }
  
  @Override
  public final void onUpgrade(final SQLiteDatabase sQLiteDatabase, final int n, final int n2) {
    CommonUtils.logInfoSearch("Popcorn_SearchDatabaseHelper", "onUpgrade");
    if (sQLiteDatabase != null) {
      // Dropping first lets the virtual-table creates in onCreate succeed, and onCreate also
      // queues the h_2 task again.
      dropTables(sQLiteDatabase);
      this.onCreate(sQLiteDatabase);
    }
    else {
      CommonUtils.logError("Popcorn_SearchDatabaseHelper", "onUpgrade db is null");
    }
  }
}
