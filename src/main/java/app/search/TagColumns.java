/*
 * Holds the content URI and column names for tag_table, the FTS4 table that pairs a tagvalue with
 * the same columns as prefs_index.
 */
package app.search;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TagColumns
  implements BaseColumns
{
  public static final Uri contentUri = SearchProviderContract.baseUri.buildUpon().appendPath("tag_table").build();
  /**
   * These are fourteen names, the same set as the tag_table definition, with icon fifth here
   * rather than eleventh; match by name.
   */
  public static final String[] columns = { "tagvalue", "title", "subtext", "path", 
    "icon", "fragment", "depth", "valid", "menutype", "menuid", "state", 
    "clickid", "controlstate", "ctrl" };
}
