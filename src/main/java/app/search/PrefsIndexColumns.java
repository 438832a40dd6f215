/*
 * Holds the content URI and column names for the prefs_index full-text table that
 * SearchDatabaseHelper creates.
 */
package app.search;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PrefsIndexColumns
  implements BaseColumns
{
  public static final Uri contentUri = SearchProviderContract.baseUri.buildUpon().appendPath("prefs_index").build();
  /**
   * These are the same thirteen names as the prefs_index table definition, but icon sits fourth
   * here rather than tenth, so match columns by name, not by position.
   */
  public static final String[] columns = { "title", "subtext", "path", 
    "icon", "fragment", "depth", "valid", "menutype", "menuid", "state", "clickid", 
    "controlstate", "ctrl" };
}
